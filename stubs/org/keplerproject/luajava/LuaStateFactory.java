// Stand-in for LuaJava's org.keplerproject.luajava.LuaStateFactory: makes states run by luaj (org.luaj:luaj-jse).
package org.keplerproject.luajava;

public final class LuaStateFactory {
    private LuaStateFactory() {
    }

    public static LuaState newLuaState() {
        return new LuaState();
    }
}
