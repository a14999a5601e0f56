/*
 * Stand-in for XUpdate's PromptEntity (the prompt's look); the app only passes it on.
 */
package com.xuexiang.xupdate.entity;

/**
 * Holds no settings here.
 */
public class PromptEntity {
}
