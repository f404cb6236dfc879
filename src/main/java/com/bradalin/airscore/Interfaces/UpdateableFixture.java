/*
 * Contract for anything that can refresh itself from a given Fixture object.
 */
package com.bradalin.airscore.Interfaces;

import com.bradalin.airscore.Model.Fixture;

public interface UpdateableFixture {
    void update(Fixture fixture);
}
