/*
 * Orders a list of accounts for display by placing each into one of five tiers keyed TIER_1 to
 * TIER_5, sorting each tier with its own comparator, and joining the tiers in that order.
 * sortAccounts drives the flow: it fills a map with addAccountDetailsInCategories, sorts each list
 * in place with sortAccountsInCategories, then flattens the map with getAccountsInSortedList. The
 * same status helpers also back the serviceability and delinquency checks, which compare internal
 * and external status codes with an allowed list and a days-past-due limit. All members are
 * static, and none holds mutable state.
 */
package com.welronor.synchronysdk.utils;

import androidx.annotation.Nullable;

import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.models.common.AccountDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class AccountUtils {

    public static final String ACCOUNT_STATE_PAST_DUE="ACCOUNT_STATE_PAST_DUE";
    public static final String D_STATUS = "D";
    public  static final String TIER_1 = "TIER_1";
    public  static final String TIER_2 = "TIER_2";
    public  static final String TIER_3 = "TIER_3";
    public  static final String TIER_4 = "TIER_4";
    public  static final String TIER_5 = "TIER_5";
    public static final String X_STATUS = "X";

    // With Descending Order
    private static final Comparator<AccountDetails> descendingCurrentBalanceAccountsComparator = (a, b) -> Double.compare(
            Double.parseDouble(b.getCurrentBalance()),
            Double.parseDouble(a.getCurrentBalance())
    );

    // With Descending Order as past due days
    // A missing days-past-due value sorts after every present one.
    private static final Comparator<AccountDetails> descendingDaysPastDueComparator =
            Comparator.comparing(AccountDetails::getDaysPastDue, Comparator.nullsLast(Comparator.reverseOrder()));
    // With Ascending Order of payment due date, a missing date counts as 0
    private static final Comparator<AccountDetails> ascendingPaymentDueDateComparator = (a, b) -> {
        // A null due date is read as "0", so it sorts ahead of every positive date value. Both
        // strings are parsed with Integer.parseInt on each comparison, so a non-numeric date
        // throws NumberFormatException out of the sort.
        String aPaymentDueDate = a.getNextPaymentDueDate() == null ? "0" : a.getNextPaymentDueDate();
        String bPaymentDueDate = b.getNextPaymentDueDate() == null ? "0" : b.getNextPaymentDueDate();
        return Integer.compare(Integer.parseInt(aPaymentDueDate), Integer.parseInt(bPaymentDueDate));
    };
    // With Ascending Order as A will be On Top
    private static final Comparator<AccountDetails> alphabeticalOrderAccountComparator = (a, b) -> a.getCcProgramName().compareTo(b.getCcProgramName());

    /**
     * Creates the tier's list on first use and then appends to it. Adding the same account twice
     * stores it twice, and a null map makes the call do nothing.
     */
    public static void addAccountDetailsInCategories(
            String TIER,
            AccountDetails accountDetails,
            Map<String, List<AccountDetails>> categories
    ) {
        if (categories != null) {
            if (!categories.containsKey(TIER)) {
                categories.put(TIER, new ArrayList<AccountDetails>());
            }
            categories.get(TIER).add(accountDetails);
        }
    }

    /**
     * Expects a non-null map. A tier key that is absent, or that maps to an empty list, adds
     * nothing.
     */
    public static void addAccountsToSortedList(
            Map<String, List<AccountDetails>> categories,
            List<AccountDetails> sortedList,
            String TIER
    ) {
        if (categories.containsKey(TIER)) {
            if (!categories.get(TIER).isEmpty()) {
                sortedList.addAll(categories.get(TIER));
            }
        }
    }

    /**
     * Walks TIER_1 through TIER_5 in that fixed order, so keys other than these five never reach
     * the result. A null map yields an empty list.
     */
    public static List<AccountDetails> getAccountsInSortedList(Map<String, List<AccountDetails>> categories) {
        List<AccountDetails> accounts = new ArrayList<>();
        if (categories != null) {
            addAccountsToSortedList(categories, accounts, TIER_1);
            addAccountsToSortedList(categories, accounts, TIER_2);
            addAccountsToSortedList(categories, accounts, TIER_3);
            addAccountsToSortedList(categories, accounts, TIER_4);
            addAccountsToSortedList(categories, accounts, TIER_5);
        }
        return accounts;
    }

    /**
     * Null or empty input returns false without parsing. Otherwise the string must parse as a
     * double, so "0.00" is false, "12.5" is true, and "$12.5" throws NumberFormatException.
     */
    public static boolean hasAccountBalance(String currentBalance) {
        return StringUtils.isNotEmpty(currentBalance) && Double.parseDouble(currentBalance) > 0;
    }

    /**
     * When there is no account state or no days-past-due value, only the two statuses are checked.
     * Otherwise the days must also be strictly below the limit, so with a limit of 206, 205 days
     * passes and 206 fails.
     */
    public static boolean isAccountServicable(
            List<String> allowedStatuses,
            @Nullable AccountDetails accountDetails,
            int delinquencyDays
    ) {

        if (accountDetails == null) {
            return false;
        }

        if (!hasAccountState(accountDetails) || accountDetails.getDaysPastDue() == null) {
            return isAllowedStatus(allowedStatuses, accountDetails.getExternalStatus()) &&
                    isAllowedStatus(allowedStatuses, accountDetails.getInternalStatus());
        }

        return isAllowedStatus(allowedStatuses, accountDetails.getExternalStatus()) &&
                isAllowedStatus(allowedStatuses, accountDetails.getInternalStatus()) &&
                (accountDetails.getDaysPastDue().intValue() < delinquencyDays);
    }

    public static boolean hasAccountState(AccountDetails accountDetails) {
        return accountDetails != null && !StringUtils.isEmpty(accountDetails.getAccountState());
    }

    public static boolean isAccountServicable(List<String> allowedStatuses, @Nullable AccountDetails accountDetails) {
        // Default limit used when the caller gives none.
        int LIMIT_OF_DELINQUENCY = 206;
        return isAccountServicable(allowedStatuses, accountDetails, LIMIT_OF_DELINQUENCY);
    }

    public static boolean isAccountServicable(@Nullable AccountDetails accountDetails, Syf syf) {
        // Uses the allowed status list held by the Syf instance, so syf must not be null.
        return isAccountServicable(syf.getAllowedStatus(), accountDetails);
    }

    /**
     * Requires a non-null internal status. The external status is examined only when the internal
     * one matches neither letter, and every match ignores case.
     */
    private static boolean isAccountWithServiceableStatus(
            String internalStatus,
            String externalStatus
    ) {
        return internalStatus != null && (
                internalStatus.equalsIgnoreCase("n") ||
                        internalStatus.equalsIgnoreCase("o") ||
                        externalStatus.equalsIgnoreCase("a") ||
                        externalStatus.equalsIgnoreCase("c") ||
                        externalStatus.equalsIgnoreCase("e") ||
                        externalStatus.equalsIgnoreCase("f")
        );
    }

    /**
     * Checks exact, case-sensitive list membership. A null status or a null list gives false.
     */
    public static boolean isAllowedStatus(List<String> allowedStatuses, String status) {
        return (status != null && allowedStatuses != null) && allowedStatuses.contains(status);
    }

    /**
     * An account counts as current when both statuses are empty strings. A null internal status
     * gives false before the external one is read.
     */
    public static boolean isCurrentAccount(String internalStatus, String externalStatus) {
        return internalStatus != null && internalStatus.isEmpty() && externalStatus.isEmpty();
    }

    /**
     * find() takes the first "DPD" followed by digits anywhere in the state, and only a count from
     * 1 to 99 is delinquent, so "DPD30" is true while "DPD0" and "DPD120" are false. The past-due
     * constant is compared only when no such match exists. A digit run too long for an int throws
     * NumberFormatException.
     */
    public static boolean isDelinquentAccount(String accountState) {
        if (accountState != null) {
            Pattern delinquencyDaysPattern = Pattern.compile("DPD([0-9]+)");
            Matcher matcher = delinquencyDaysPattern.matcher(accountState);
            if (matcher.find()) {
                int delinquentDays = Integer.parseInt(matcher.group(1));
                return (delinquentDays <= 99 && delinquentDays > 0);
            } else if (accountState.equals(ACCOUNT_STATE_PAST_DUE)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True if the internal status is anything but "D" or "X", or if the external status is
     * non-empty.
     */
    public static boolean isOtherAccount(String internalStatus, String externalStatus) {
        return !isStatusDorX(internalStatus) || !externalStatus.isEmpty();
    }

    /**
     * Case-sensitive match against the D and X constants only; null or empty gives false.
     */
    public static boolean isStatusDorX(String internalStatus) {
        return internalStatus != null && (
                !internalStatus.isEmpty() &&
                        (internalStatus.equals(D_STATUS) || internalStatus.equals(X_STATUS))
        );
    }

    /**
     * Each account goes to the first tier whose test passes, so branch order matters. For example,
     * an account with empty internal and external statuses and a minimum payment due of "25.00"
     * lands in TIER_2. With "0" due and a "100" balance it lands in TIER_3, and with both zero it
     * lands in TIER_4. An account that fits no branch is left out of the result.
     */
    public static List<AccountDetails> sortAccounts(List<AccountDetails> accountDetails) {
        Map<String, List<AccountDetails>>
                categories = new HashMap<>();

        for (AccountDetails accountDetail : accountDetails) {
            String internalStatus = accountDetail.getInternalStatus();
            String externalStatus = accountDetail.getExternalStatus();
            // Tested first so that D or X accounts, and those with external status z in either
            // case, never fall into the payment-based tiers.
            if (isStatusDorX(internalStatus) || externalStatus.equalsIgnoreCase("z")) {
                addAccountDetailsInCategories(TIER_1, accountDetail, categories);
            } else if ((isCurrentAccount(internalStatus, externalStatus) || isAccountWithServiceableStatus(internalStatus, externalStatus))
                    && Double.parseDouble(accountDetail.getMinimumPaymentDue()) > 0) {
                addAccountDetailsInCategories(TIER_2, accountDetail, categories);
            } else if ((isCurrentAccount(internalStatus, externalStatus) || isAccountWithServiceableStatus(internalStatus, externalStatus))
                    && Double.parseDouble(accountDetail.getMinimumPaymentDue()) <= 0
                    && Double.parseDouble(accountDetail.getCurrentBalance()) > 0) {
                addAccountDetailsInCategories(TIER_3, accountDetail, categories);
            } else if ((isCurrentAccount(internalStatus, externalStatus) || isAccountWithServiceableStatus(internalStatus, externalStatus))
                    && Double.parseDouble(accountDetail.getMinimumPaymentDue()) <= 0
                    && Double.parseDouble(accountDetail.getCurrentBalance()) <= 0) {
                addAccountDetailsInCategories(TIER_4, accountDetail, categories);
            } else if (isOtherAccount(internalStatus, externalStatus)) {
                addAccountDetailsInCategories(TIER_5, accountDetail, categories);
            }

        }
        // Sorting must happen before flattening, because the flattened list copies each tier's
        // current order.
        sortAccountsInCategories(categories);
        return getAccountsInSortedList(categories);
    }

    public static void sortAccountsInCategories(Map<String, List<AccountDetails>> categories) {
        if (categories != null) {
            for (Map.Entry<String, List<AccountDetails>> entry : categories.entrySet()) {
                // The map built by sortAccounts holds only the five tier keys, so the default
                // branch is reached only for maps filled by other callers.
                switch (entry.getKey()) {
                    case TIER_1:
                        // Highest days past due first, with accounts that have no value placed
                        // last.
                        sortAccountsMap(categories, TIER_1, descendingDaysPastDueComparator);
                        break;
                    case TIER_2:
                        // Earliest next payment due date first.
                        sortAccountsMap(categories, TIER_2, ascendingPaymentDueDateComparator);
                        break;
                    case TIER_3:
                        // Largest current balance first; each comparison parses both balances
                        // again.
                        sortAccountsMap(categories, TIER_3, descendingCurrentBalanceAccountsComparator);
                        break;
                    case TIER_4:
                        // Orders by program name with String.compareTo, which is case-sensitive,
                        // so uppercase initials come before lowercase ones. A null name throws.
                        sortAccountsMap(categories, TIER_4, alphabeticalOrderAccountComparator);
                        break;
                    case TIER_5:
                        sortAccountsMap(categories, TIER_5, alphabeticalOrderAccountComparator);
                        break;
                    default:
                        Timber.d("Unknown Tier executed");
                }
            }
        }
    }

    /**
     * Sorts the tier's list in place inside the map, applying the raw comparator unchecked. The
     * tier key must be present. Collections.sort is stable, so equal accounts keep their insertion
     * order.
     */
    public static void sortAccountsMap(
            Map<String, List<AccountDetails>> categories,
            String TIER,
            Comparator comparator
    ) {
        if (!categories.get(TIER).isEmpty()) {
            Collections.sort(categories.get(TIER), comparator);
        }
    }

}
