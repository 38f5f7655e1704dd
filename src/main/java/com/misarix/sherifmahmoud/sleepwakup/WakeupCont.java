package com.misarix.sherifmahmoud.sleepwakup;

/**
 * Continuous waking screen: SleepCont's screen showing the four waking supplications.
 */
public class WakeupCont extends SleepCont {
    public WakeupCont() {
        doaaArray = R.array.wake_doaa;
        descArray = R.array.wake_desc;
    }
}
