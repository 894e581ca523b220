// Stand-in for InitListener of the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
