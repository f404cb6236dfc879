/*
 * Contract for anything that can run a search on a given string key.
 */
package com.bradalin.airscore.Interfaces;

public interface Searchable {
    void search(String key);
}
