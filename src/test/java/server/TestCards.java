package server;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helper: gives a user of the stand-in the bound card that binding one through the app leaves. */
public class TestCards {

	@SuppressWarnings("unchecked")
	public static void give(AppServer server, User user) throws Exception {
		Field keysField = AppServer.class.getDeclaredField("cardKeys");
		keysField.setAccessible(true);
		Field cardsField = CardKeys.class.getDeclaredField("cards");
		cardsField.setAccessible(true);
		CardKeys.Card card = new CardKeys.Card();
		card.bank = CardKeys.BANKS[0];
		card.cardNo = card.bank.prefix + "0000001234";
		card.reservedPhone = user.mobile;
		((Map<User, CardKeys.Card>) cardsField.get(keysField.get(server))).put(user, card);
		user.bindCard = true;
	}

	/** Gives the user the depository account that opening one through the depository page leaves. */
	@SuppressWarnings("unchecked")
	public static void openDeposit(AppServer server, User user) throws Exception {
		Field keysField = AppServer.class.getDeclaredField("cardKeys");
		keysField.setAccessible(true);
		Field statesField = CardKeys.class.getDeclaredField("depositStates");
		statesField.setAccessible(true);
		((Map<User, Integer>) statesField.get(keysField.get(server))).put(user, CardKeys.DEPOSIT_ACTIVATED);
	}
}
