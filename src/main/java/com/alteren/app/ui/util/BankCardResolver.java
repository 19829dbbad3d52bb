/*
 * Decides whether a card number's bank is supported by matching its leading digits against a list
 * of card prefixes, and returns a BankSupportInfo holding one of the STATE_ codes and, where
 * known, bank details. Each of the two public overloads first rejects numbers shorter than six
 * characters, then scans the prefixes in list order; the first match decides the result. The
 * matched prefix's bank id is then looked up in a bank list: a hit gives STATE_BANK_FOUND with
 * that entry, and a miss gives STATE_BANK_NEW with a BankInfo2 built from the prefix item. The
 * class keeps no state.
 */
package com.alteren.app.ui.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alteren.app.logic.model.BankCardList;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankCardPrefixItem;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.BankSupportInfo;

import java.util.Iterator;
import java.util.List;

public class BankCardResolver {

    public static final int STATE_INVALID_INPUT = 0;    // 输入长度小于6位
    public static final int STATE_BANK_NEW = 1;         // 银行列表中没有该银行
    public static final int STATE_NOT_SUPPORTED = 2;    // 不支持银行
    public static final int STATE_BANK_FOUND = 3;       // 银行列表中找到该银行
    public static final int STATE_PENDING = 4;

    /**
     * The length check runs before the null check, so "62258" (five characters) returns
     * STATE_INVALID_INPUT even when bankCardLists is null; cardNumber itself must be non-null.
     */
    public static BankSupportInfo checkBankCardSupport(int checkType, String cardNumber, BankCardLists bankCardLists) {
        if (cardNumber.length() < 6) {
            return buildSupportResult(STATE_INVALID_INPUT, null);
        } else if (bankCardLists == null) {
            return buildSupportResult(STATE_NOT_SUPPORTED, null);
        } else {
            return findBankByPrefix(bankCardLists, cardNumber);
        }
    }

	private static BankSupportInfo findBankByPrefix(BankCardLists cardList, String cardNumber){
        for (BankCardPrefixItem bank : cardList.getBankCardList()) {
            String prefixStr = bank.getCardPrefix();
            // The length guard keeps substring in range, and the first prefix in list order that
            // matches wins, so a shorter prefix placed earlier shadows a longer one placed later.
            if (prefixStr.length() <= cardNumber.length() &&
                    cardNumber.substring(0, prefixStr.length()).equals(prefixStr)) {
                return findBankById(cardList, bank);
            }
        }
        return buildSupportResult(STATE_NOT_SUPPORTED, null);
	}

    private static BankSupportInfo findBankById(BankCardLists cardList, BankCardPrefixItem bankType) {
        for (BankInfo2 bankInfo : cardList.getBankList()) {
            if (bankInfo.getBankId().equals(bankType.getBankId())) {
                return buildSupportResult(STATE_BANK_FOUND, bankInfo);
            }
        }
        // No bank entry shares the prefix's id, so a minimal BankInfo2 is filled with the prefix
        // item's name and id and reported as a new bank.
        BankInfo2 bankInfo = new BankInfo2();
        bankInfo.setBankName(bankType.getBankName());
        bankInfo.setBankId(bankType.getBankId());
        return buildSupportResult(STATE_BANK_NEW, bankInfo);
    }

    private static BankSupportInfo buildSupportResult(@NonNull int state,
                                        @Nullable BankInfo2 bank
    ) {
        BankSupportInfo supportBO = new BankSupportInfo();
        supportBO.setBankBO(bank);
        supportBO.setSupportState(state);
        return supportBO;
    }

    /**
     * Unlike the other overload, a null or empty prefix list is also reported as
     * STATE_NOT_SUPPORTED here, and any match is resolved against the separate P2P bank list.
     */
    public static BankSupportInfo checkBankCardSupport(int checkType, String cardNumber, BankCardList cardList, BankList p2pBankList) {
        if (cardNumber.length() < 6) {
            return buildSupportResult(STATE_INVALID_INPUT, null);
        } else if (cardList == null || cardList.getBankCardList() == null || cardList.getBankCardList().size() == 0) {
            return buildSupportResult(STATE_NOT_SUPPORTED, null);
        } else {
            Iterator<BankCardPrefixItem> iterator = cardList.getBankCardList().iterator();
            while (iterator.hasNext()) {
                BankCardPrefixItem bank = iterator.next();
                String prefix = bank.getCardPrefix();
                if (prefix.length() <= cardNumber.length() &&
                        cardNumber.substring(0, prefix.length()).equals(prefix)) {
                    return findP2pBank(bank, p2pBankList);
                }
            }
            return buildSupportResult(STATE_NOT_SUPPORTED, null);
        }
    }

    /**
     * A match is stored through setP2pBankBO rather than setBankBO; a null P2P list falls straight
     * through to the STATE_BANK_NEW result, whose BankInfo2 carries only the bank name.
     */
    private static BankSupportInfo findP2pBank(BankCardPrefixItem bankCard, BankList p2pBankList) {
        List<BankInfo2> p2pBanks = p2pBankList.getBankList();
        BankSupportInfo supportResult;
        if (p2pBanks != null) {
            for (BankInfo2 p2pBank : p2pBanks) {
                if (p2pBank.getBankId().equals(bankCard.getBankId())) {
                    supportResult = new BankSupportInfo();
                    supportResult.setP2pBankBO(p2pBank);
                    supportResult.setSupportState(STATE_BANK_FOUND);
                    return supportResult;
                }
            }
        }
        BankInfo2 bankInfo = new BankInfo2();
        bankInfo.setBankName(bankCard.getBankName());
        return buildSupportResult(STATE_BANK_NEW, bankInfo);
    }
}
