/*
 * Two session kinds, GROUP and P2P, with no fields or behaviour.
 */
package com.base.chat.feature.session.common.model;

public enum SessionType {
    GROUP, P2P;

}
