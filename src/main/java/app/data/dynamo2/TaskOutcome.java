/*
 * Carries the table status and task type back to onPostExecute. runTask always sets "ACTIVE" and
 * the requested type, and leaves success reporting to TaskData.
 */
package app.data.dynamo2;

/**
 * Task data--separate from request object, updated by asynchronous task
 */
public class TaskOutcome {


    private String tableStatus;
    private TaskType taskType;

    public String getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(String tableStatus) {
        this.tableStatus = tableStatus;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }
}
