/*
 * Routes log messages to the libGDX application logger. When the application type is WebGL they go
 * to the browser console through JSNI native methods instead. info is simply an alias of debug.
 */
package com.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Logger {
	
	public static void info( String str ){
		debug( str );
	}
	
	public static void error( String str ){
		if( Gdx.app.getType() == Application.ApplicationType.WebGL ){
			h5Error( str );
		} else {
			Gdx.app.error( "", str );
		}
	}
	
	public static void debug( String str ){
		if( Gdx.app.getType() == Application.ApplicationType.WebGL ){
			h5Log( str );
		} else {
			Gdx.app.log( "", str );
		}
	}
	
	public static native void h5Log( String str ) /*-{
       console.log( "[Log]: " + str);
    }-*/;
	
	public static native void h5Error( String str ) /*-{
       console.error( "[Error]: " + str);
    }-*/;
}
