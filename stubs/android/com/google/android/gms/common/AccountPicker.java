/* Stand-in for AccountPicker of Google Play services, the Google account chooser that
 * GoogleAccountCredential.newChooseAccountIntent opens. Here the platform's own account chooser
 * (AccountManager) does it; it answers with the chosen account's name (KEY_ACCOUNT_NAME) as well. */
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {

    private AccountPicker() {
    }

    public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
            String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptions) {
        return AccountManager.newChooseAccountIntent(selectedAccount, allowableAccounts, allowableAccountTypes,
                alwaysPromptForAccount, descriptionOverrideText, addAccountAuthTokenType,
                addAccountRequiredFeatures, addAccountOptions);
    }
}
