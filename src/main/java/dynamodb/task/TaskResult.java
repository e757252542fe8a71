/*
 * Holds the table status and task type of one finished task, passed to the listener beside the
 * response.
 */
package dynamodb.task;

public class TaskResult {

    private String tableStatus;

    private TaskType taskType;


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
