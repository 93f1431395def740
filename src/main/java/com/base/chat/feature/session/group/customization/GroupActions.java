/*
 * Builds the lists of actions offered in a group session: image, shoot and file, or image and
 * shoot alone. Each call creates a new list, so a caller can change what it gets without touching
 * the list any other caller holds.
 */
package com.base.chat.feature.session.group.customization;

import com.base.chat.feature.session.common.action.model.FileAction;
import com.base.chat.feature.session.common.action.model.ImageAction;
import com.base.chat.feature.session.common.action.model.ShootAction;
import com.base.chat.feature.session.common.action.model.base.BaseAction;

import java.util.ArrayList;

public class GroupActions extends ArrayList<BaseAction> {
    public static ArrayList<BaseAction> get() {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new ShootAction());
        actions.add(new FileAction());
        return actions;
    }

    /**
     * Keeps the order used by get(), dropping only the trailing FileAction.
     */
    public static ArrayList<BaseAction> getWithoutFile() {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new ShootAction());
        return actions;
    }
}
