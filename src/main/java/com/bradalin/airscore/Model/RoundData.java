/*
 * Has no fields or methods beyond a public no-argument constructor.
 */
package com.bradalin.airscore.Model;

public class RoundData {
    public RoundData() {
    }
}
