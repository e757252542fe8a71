/*
 * Four constants, ALWAYS through NEVER, for how surely a property holds.
 */
package i.a.v;

public enum When {
  
  ALWAYS,

  UNKNOWN,

  MAYBE,
  
  NEVER;
}
