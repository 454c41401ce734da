/*
 * Stand-in for Firebase JobDispatcher's JobParameters, which is not served.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
