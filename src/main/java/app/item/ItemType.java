/*
 * Enumerates three item kinds, each printed by toString as its stored display name instead of the
 * constant name.
 */
package app.item;

import callbacks.Node2;

public enum ItemType implements Node2 {
    HINT("Hint"),
    BOMB("Bomb"),
    MAGIC_WAND("Magic_wand");

    private String typename;

    ItemType(String typename) {
        this.typename = typename;
    }

    @Override
    public String toString() {
        return typename;
    }
}
