/*
 * Stand-in for the ad SDK's start-screen marker interface (com.qq.e), which declares nothing that the
 * game screen implements.
 */
package com.qq.e.base;

public interface IStart {
}
