/*
 * Static fields hold one visit's id, status and note process-wide; all three are null until
 * assigned.
 */
package app.prefs4;

public class VisitState {

    public static String visitId,visitStatus,visitNote;
}
