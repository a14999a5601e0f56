/*
 * Stand-in for XUpdate's IUpdatePrompter: showPrompt(updateEntity, updateProxy, promptEntity).
 */
package com.xuexiang.xupdate.g;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

public interface g_2 {

    void a(UpdateEntity updateEntity, h_2 updater, PromptEntity promptEntity);
}
