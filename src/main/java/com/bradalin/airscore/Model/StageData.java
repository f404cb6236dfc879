/*
 * Declares no state; its only member is a public no-argument constructor.
 */
package com.bradalin.airscore.Model;

public class StageData {
    public StageData() {
    }
}
