package app.font2;

/**
 * The cloud sync of the local database; SyncService logs under this class's name.
 */
public class SyncDatabaseTask {
}
