/*
 * Contract for anything that can refresh itself through a call to update with no arguments.
 */
package com.bradalin.airscore.Interfaces;

public interface Updateable {
    void update();
}
