package com.synovo.network.vo;

/**
 * The fields of a bridge call that IDTInterface.setValidation checks.
 */
public class ValidationVo extends RequestVo {
}
