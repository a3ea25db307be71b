package com.melmeto.acc.app;

/**
 * Ids of the bindable variables and properties of this module's layouts, as the build of a data
 * binding project would list them. DataBinderMapperImpl.InnerBrLookup gives each id its name.
 */
public class BR {
    public static final int _all = 0;

    public static final int activityViewModel = 1;

    public static final int disableLogin = 2;

    public static final int errMsgState = 3;

    public static final int loginFunctionState = 4;

    public static final int passwordState = 5;

    public static final int phoneNumber = 6;

    public static final int searchContent = 7;

    public static final int searchHint = 8;

    public static final int smsState = 9;

    public static final int view = 10;

    public static final int viewModel = 11;
}
