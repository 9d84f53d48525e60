package com.galvovo.mcc.lend;

import com.galvovo.mcc.component.MyBaseActivity;

/**
 * The verification wizard the basic verification steps open (no extras). Its steps, the personal
 * and work detail forms, are hosted here by the wizard's own work; until then it is an empty
 * screen the user leaves by back.
 */
public class BaseAuthActivity extends MyBaseActivity {
}
