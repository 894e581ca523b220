// Stand-in for ErrorCode of the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
