/*
 * Holds the task type a DynamoDBManagerTask ran and its table status, which runTask sets to
 * ACTIVE, so a listener can tell which task finished.
 */
package app.dynamo.task;

@SuppressWarnings("ALL")
public class TaskResponse {

    private DynamoDBTaskType taskType;
    private String tableStatus;

    public String getTableStatus() {
        return tableStatus;
    }

    public DynamoDBTaskType getTaskType() {
        return taskType;
    }

    public void setTableStatus(String tableStatus) {
        this.tableStatus = tableStatus;
    }

    public void setTaskType(DynamoDBTaskType taskType) {
        this.taskType = taskType;
    }
}
