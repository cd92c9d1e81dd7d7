package com.fuiou.pay.sdk;

/** Stand-in for the pay SDK's pay parameter model (billing is not rebuilt): it holds nothing. */
public class FUPayParamModel {
}
