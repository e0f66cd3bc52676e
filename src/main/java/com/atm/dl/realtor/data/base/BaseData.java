package com.atm.dl.realtor.data.base;

/**
 * Common base of the house data classes. It holds no fields of its own.
 */
public class BaseData {
}
