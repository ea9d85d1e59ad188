/*
 * Carries one outcome: a success flag, a result string and a server response typed by T.
 */
package com.bravira.wssy.event;

import com.bravira.net.DataResponse;

public class BaseEvent<T> {
    public boolean success;
    public String result;
    public DataResponse<T> response;
}
