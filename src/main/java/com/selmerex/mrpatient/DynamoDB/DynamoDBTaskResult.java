package com.selmerex.mrpatient.DynamoDB;

import dynamodb.task.DynamoDBError;
import dynamodb.task.TaskResult;

/**
 * Callback of dynamodb.task.DynamoDbTask: the screen or fragment that started a cloud task gets
 * the task's result and its data here, on the main thread.
 */
public interface DynamoDBTaskResult {
    void onDeynamoDBResult(TaskResult taskResult, DynamoDBError response);
}
