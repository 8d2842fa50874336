// Stand-in for LuaJava's org.keplerproject.luajava.LuaState: the calls the app makes, handed on to luaj's Globals.
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseIoLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class LuaState {
    private static final int LUA_ERRRUN = 2;
    private static final int LUA_ERRSYNTAX = 3;

    private Globals globals;

    LuaState() {
        globals = new Globals();
        LoadState.install(globals);
        LuaC.install(globals);
    }

    public void openLibs() {
        globals.load(new JseBaseLib());
        globals.load(new PackageLib());
        globals.load(new Bit32Lib());
        globals.load(new TableLib());
        globals.load(new StringLib());
        globals.load(new CoroutineLib());
        globals.load(new JseMathLib());
        globals.load(new JseIoLib());
        globals.load(new JseOsLib());
        globals.load(new LuajavaLib());
    }

    /** Compiles and runs a chunk: 0 when it ran, else the Lua error code. */
    public int LdoString(String chunk) {
        // Unlike LuaJava's native Lua, which can also answer other codes such as out of memory,
        // only 0, 2 or 3 come back here, and a null chunk counts as a syntax error.
        if (chunk == null) {
            return LUA_ERRSYNTAX;
        }
        LuaValue function;
        try {
            function = globals.load(chunk, "=LdoString");
        } catch (LuaError e) {
            return LUA_ERRSYNTAX;
        }
        try {
            function.call();
            return 0;
        } catch (LuaError e) {
            return LUA_ERRRUN;
        }
    }

    public boolean isClosed() {
        return globals == null;
    }

    public void close() {
        globals = null;
    }
}
