/*
 * Callback through which an implementer receives the int position of a clicked item.
 */
package com.bradalin.airscore.Interfaces;

public interface Clickable {
    void clicked(int position);


}
