package com.sollelin.auxiliarytools.ui;

/** How far a tool's handler panel is open. */
public enum HandlerState {
    Open,
    Fold,
    Close
}
