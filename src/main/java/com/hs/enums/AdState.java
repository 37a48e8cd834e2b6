/*
 * Lists the events passed to an ad's show callback; the reward video reports SUCC when it rewards.
 */
package com.hs.enums;

/**
 * What an ad reports to its caller.
 */
public enum AdState {
    SHOW,
    CLICK,
    CLOSE,
    SUCC,
    ERROR
}
