/*
 * Tags a DynamoDbTask result with the TaskType that ran and the table status, which runTask sets
 * to "ACTIVE" on each run; the data itself travels in SyncData.
 */
package app.clinic.sync;

public class TaskOutcome {
    private TaskType taskType;
    private String tableStatus;

    public String getTableStatus() {
        return tableStatus;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTableStatus(String tableStatus) {
        this.tableStatus = tableStatus;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }


}
