/*
 * Registers the device in the background. doInBackground checks IdGenerator state, POSTs flags,
 * the app version and the client id to a URL from default preferences, and maps the reply's JSON
 * code to a Byte. onPostExecute turns that Byte into IdGenerator.shouldExit and a stored
 * "ShoulExit" preference, which carries a rejection into later runs. The context and request code
 * live in static fields set by the constructor.
 */
package com.selmevel.android.apluscommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.selmevel.android.device.IdGenerator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<Void, Void, Byte> {
	
	/**
	 * These fields are static, so each new RegisterTask replaces the context and code that any
	 * still-running instance reads.
	 */
	private static Context appContext;
	private static int requestCode = 0;
	
	public RegisterTask( Context context, int source ) {
		super();
		appContext = context;
		requestCode = source;
	}

    @Override
    protected Byte doInBackground( Void... voids ) {
        return registerDevice( voids );
    }
	
    protected Byte registerDevice( Void... voids ) {
    	boolean p1Flag = IdGenerator.getP1Flag( appContext );
    	boolean p2Flag = IdGenerator.getP2Flag( appContext );
    	boolean use32 = IdGenerator.use32( appContext );
    	boolean hasAUID = IdGenerator.hasAUID( appContext );
    	
        // Without an AUID no request is sent; result 1 makes onPostExecute keep the stored exit
        // choice.
        if(!hasAUID)
        	return 1;
        
    	try {
    		URL url = new URL( PreferenceManager.getDefaultSharedPreferences( appContext ).getString( "register_url", "https://api.example/register.php" ) );
            String aBuildNumber = "";
            try
            {
            	Context c = appContext;
            	PackageManager pckMgr = c.getPackageManager();
            	PackageInfo pckInfo = pckMgr.getPackageInfo(c.getPackageName(),0);
            	aBuildNumber = pckInfo.versionName;
            }
            catch( PackageManager.NameNotFoundException e )
            {
            	// version stays empty
            }
    		String cid = IdGenerator.getClientId( appContext );

            List<Pair<String, String> > pairs = new ArrayList<Pair<String, String> >();
            pairs.add( new Pair<String, String>( "p0", "" + requestCode ) );
            pairs.add( new Pair<String, String>( "p1", p1Flag ? "1" : "0" ) );
            pairs.add( new Pair<String, String>( "p2", p2Flag ? "1" : "0" ) );
            pairs.add( new Pair<String, String>( "p3", use32 ? "1" : "0" ) );
            // p4 is sent only when p2Flag is false and the AUID is non-empty.
            if( !p2Flag ) {
            	String auid = IdGenerator.getAUID( appContext );
            	if( auid != null && !auid.isEmpty() )
            		pairs.add( new Pair<String, String>( "p4", IdGenerator.getAUID( appContext ) ) );
            }
            pairs.add(new Pair<String, String>("appVersion", aBuildNumber));
            pairs.add( new Pair<String, String>( "id", cid ) );
    		
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setReadTimeout( 10000 /*milliseconds*/ );
            conn.setConnectTimeout( 15000 /* milliseconds */);
            conn.setRequestMethod( "POST" );
            conn.setDoInput( true );
            conn.setDoOutput( true );

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( os, "UTF-8" ) );
            // getOutputStream already opens the connection, so the later connect() call has no
            // further effect. The body must be fully written and closed before getInputStream
            // reads the reply.
            writer.write( IdGenerator.buildQuery( pairs ) );
            writer.flush();
            writer.close();
            os.close();

	    	
	    	conn.connect();
	    	
	    	InputStream is = conn.getInputStream();
	    	BufferedReader reader = new BufferedReader( new InputStreamReader( is, "UTF-8" ) );
	    	String line;
	    	String result = "";
			while( ( line = reader.readLine() ) != null) 
				result += line + "\n";

			conn.disconnect();
			JSONObject json = new JSONObject( result );
	    	if( json != null ) {
	    		int codeNumber = json.getInt( "code" );
	    		// Code 0 returns 0. Code 8 records the pairing and breaks out to the final return
	    		// 0. Code 9 records it too but, having no break, continues into default and
	    		// returns 2, as does any other code.
	    		switch( codeNumber ) {
		    		case 0:
		    			return 0;
		    		case 8:
		    			IdGenerator.paired = true;
		    			IdGenerator.pairResult = json.getString( "result" );
		    			break;
		    		case 9:
		    			IdGenerator.paired = true;
		    			IdGenerator.pairResult = json.getString( "result" );
	    			default:
	    				return 2;
				}
	    	}    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return 0;
    }
    @Override
    protected void onPostExecute( Byte result ) {
    	SharedPreferences cfg = PreferenceManager.getDefaultSharedPreferences( appContext );
    	super.onPostExecute( result );
    	IdGenerator.shouldExit = false;
    	// Each result sets the in-memory flag and may set the stored one. Result 2 stores true.
    	// Result 1 leaves storage alone and copies a stored true. Result 0 or anything else stores
    	// false.
    	switch( result ) {
			case 1:
				if( cfg.getBoolean( "ShoulExit", false ) ) {
		    		IdGenerator.shouldExit = true;
				}
				break;
			case 2:
				cfg.edit().putBoolean( "ShoulExit", true ).commit();
	    		IdGenerator.shouldExit = true;
	    		break;
			default:
		    	cfg.edit().putBoolean( "ShoulExit", false ).commit();
				break;
		}
    }    
}
