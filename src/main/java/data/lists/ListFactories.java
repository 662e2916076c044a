/*
 * Public static entry points for building the four item-list types from a raw List. Each create
 * method delegates to a private build method that calls the matching constructor with the same
 * list reference. This class does no copying or checking of its own.
 */
package data.lists;

import java.util.List;

public abstract class ListFactories {
    public static final FirstItemList createFirst(List items) {
        return buildFirst(items);
    }

    public static final SecondItemList createSecond(List items) {
        return buildSecond(items);
    }

    public static final ThirdItemList createThird(List items) {
        return buildThird(items);
    }

    public static final FourthItemList createFourth(List items) {
        return buildFourth(items);
    }

    private static final FirstItemList buildFirst(List items) {
        return new FirstItemList(items);
    }

    private static final SecondItemList buildSecond(List items) {
        return new SecondItemList(items);
    }

    private static final ThirdItemList buildThird(List items) {
        return new ThirdItemList(items);
    }

    private static final FourthItemList buildFourth(List items) {
        return new FourthItemList(items);
    }
}
