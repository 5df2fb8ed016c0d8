// Stand-in for Huawei Mobile Services' com.huawei.hmf.tasks.Task (HMS is not served by any
// registry): a task that either has a result or never completes.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final boolean complete;
    private final T result;

    public Task(boolean complete, T result) {
        this.complete = complete;
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (complete) {
            listener.onSuccess(result);
        }
        return this;
    }
}
