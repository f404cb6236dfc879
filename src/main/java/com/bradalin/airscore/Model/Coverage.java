/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.bradalin.airscore.Model;

public class Coverage {
}
