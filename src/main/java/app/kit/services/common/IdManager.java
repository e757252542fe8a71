package app.kit.services.common;

/**
 * The identifiers a kit is started with. Kit only keeps and hands out the instance; no kit here
 * reads an identifier from it.
 */
public class IdManager {
}
