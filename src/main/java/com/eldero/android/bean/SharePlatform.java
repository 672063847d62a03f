package com.eldero.android.bean;

/**
 * The account of a share platform that platfomLogin2 (ShareService) reports after a platform login.
 */
public class SharePlatform {
}
