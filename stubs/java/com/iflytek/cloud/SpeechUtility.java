// Stand-in for SpeechUtility of the iFlytek speech SDK (com.iflytek.cloud), which no registry here serves: no
// local speech service is installed.
package com.iflytek.cloud;

public class SpeechUtility {
    private static final SpeechUtility INSTANCE = new SpeechUtility();

    public static SpeechUtility getUtility() {
        return INSTANCE;
    }

    public boolean checkServiceInstalled() {
        return false;
    }

    public String getComponentUrl() {
        return "";
    }

    public void openEngineSettings(String engine) {
    }
}
