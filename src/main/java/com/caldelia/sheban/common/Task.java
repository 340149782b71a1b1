package com.caldelia.sheban.common;

/**
 * A unit of work that returns a result and may throw; BaseFragment and BaseDialogFragment run it
 * on the io scheduler.
 */
public interface Task<T> {
    T run() throws Exception;
}
