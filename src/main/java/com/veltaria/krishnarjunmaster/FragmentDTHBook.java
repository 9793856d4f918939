/*
 * Shows a DTH booking form with a scrolling news line and a provider spinner, then posts the
 * booking and shows the server reply in a dialog. onCreateView loads stored credentials into
 * Apputils, fetches the provider list on a background thread and posts it back to the UI thread
 * into listdp. The submit handler checks the fields, picks the provider id at the spinner's
 * position in listdp and posts the booking on another worker thread. That thread's Handler
 * dismisses the progress dialog and passes the trimmed reply to getInfoDialog.
 */
package com.veltaria.krishnarjunmaster;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentDTHBook extends SherlockFragment
{

    private View rootView;
    private Spinner spindthprovider;
    private EditText edtdthmob,edtdthname,edtdthaddress;
    private Context contMainabt;
    /**
     * Changed only on the UI thread, by the posted Runnable that fills it; the submit handler
     * indexes it by spinner position.
     */
    private List<DthPayBean> listdp=new ArrayList<DthPayBean>();
    private TextView textnews;
	
	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState )
    {
		rootView = inflater.inflate( R.layout.dthreqform, container, false );
		Apputils.pagepos=12;
		// Uses the container's context, so container must be non-null when this fragment is
		// inflated.
		contMainabt=container.getContext();
		try
		{
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
		}catch(Exception e){}
		
		textnews=(TextView)rootView.findViewById(R.id.textnews);
		spindthprovider=(Spinner)rootView.findViewById(R.id.spindthprovider);
		edtdthmob=(EditText)rootView.findViewById(R.id.edtdthmob);
		edtdthname=(EditText)rootView.findViewById(R.id.edtdthname);
		edtdthaddress=(EditText)rootView.findViewById(R.id.edtdthaddress);
		Button BTN_DTHreq=(Button)rootView.findViewById(R.id.BTN_DTHreq);
		
		SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contMainabt);
        Apputils.RECHARGE_REQUEST_MOBILENO=sharedPrefsrr.getString("userid", "");
		Apputils.RECHARGE_REQUEST_PIN=sharedPrefsrr.getString("password", "");
		
		textnews.setVisibility(View.VISIBLE);
		// The marquee scrolls only while the view is selected; a repeat limit of -1 keeps it
		// scrolling without end.
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);
		textnews.setFocusableInTouchMode(true);
		
		String news=sharedPrefsrr.getString("newsmsg", "");
		// The stored news text is rendered as HTML, so markup in it shows as formatting; with no
		// stored value the line is empty.
		textnews.setText(Html.fromHtml(news));
		
		listdp.clear();
		// the providers load off the main thread; the spinner gets them on it
		new Thread()
		{
			// Created in the field initializer while the Thread object is built on the UI thread,
			// so Runnables posted through it run there.
			private Handler handler = new Handler();
			// Collected off the UI thread and copied into listdp only inside the posted Runnable,
			// so the worker never touches listdp.
			private List<DthPayBean> loaded = new ArrayList<DthPayBean>();

			public void run()
			{
		try
		{
			String URL = "http://www.rechargeservice.example/ReCharge/APIAndroid.aspx";
			String parameter = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
			parameter = parameter.replaceAll("<pinnumber>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_PIN));
			parameter = parameter.replaceAll("<mobileno>", URLEncoder.encode(Apputils.RECHARGE_REQUEST_MOBILENO));
			parameter = parameter.replaceAll("<comm>", "DSM");
			String dthnm = CustomHttpClient.executeHttpGet(URL + parameter);
			System.out.println("dth==" + dthnm);
			
			// providers come as "id,name#id,name#..."
			String[] arr=dthnm.split("#");
			// The last '#' segment is never parsed, and split has already dropped trailing empty
			// strings; e.g. "1,A#2,B#x" gives providers 1 and 2. A segment without a comma makes
			// substring throw, and the catch then clears every provider already collected.
			for(int i=0;i<arr.length-1;i++)
			{
				String idd=arr[i].substring(0, arr[i].indexOf(",")).trim();
				String nmm=arr[i].substring(arr[i].indexOf(",")+1,arr[i].length()).trim();
				
				DthPayBean dpb=new DthPayBean();
				dpb.setDpid(idd);
				dpb.setDpname(nmm);
				
				loaded.add(dpb);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			loaded.clear();
		}
				// Posted even after a failure, with an empty list, so the spinner always gets an
				// adapter.
				handler.post(new Runnable()
				{
					public void run()
					{
		listdp.addAll(loaded);
		DthPayAdapter adapter = new DthPayAdapter(contMainabt,android.R.layout.simple_spinner_item,listdp);
		spindthprovider.setAdapter(adapter);
		adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
		
		BTN_DTHreq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String mobdth=edtdthmob.getText().toString().trim();
				String namedth=edtdthname.getText().toString().trim();
				String adddth=edtdthaddress.getText().toString().trim();
				
				if(mobdth.length()!=10)
				{
					Toast.makeText(contMainabt, "Invalid Mobile No.", Toast.LENGTH_LONG).show();
				}
				else if(namedth.length()<=1)
				{
					Toast.makeText(contMainabt, "Invalid Name.", Toast.LENGTH_LONG).show();
				}
				else if(adddth.length()<=3)
				{
					Toast.makeText(contMainabt, "Invalid Address.", Toast.LENGTH_LONG).show();
				}
				else if(listdp.size()<=0)
				{
					Toast.makeText(contMainabt, "DTH Providers not available. Please check Internet connection or contact to your admin.", Toast.LENGTH_LONG).show();
				}
				else
				{
				
				int posspin=spindthprovider.getSelectedItemPosition();
				// listdp is the data behind the adapter, so the selected position leads straight
				// to the provider id.
				String dthcode=listdp.get(posspin).getDpid();
				
				
				final ProgressDialog progressDialog = ProgressDialog.show(contMainabt, "Sending Request!!!", "Please Wait...");
		        
		        Thread grpthreadmsg=new Thread()
		        {
					public void run()
					{
						Message grpresp = Message.obtain();
				        grpresp.what = 2;
				        String grptext = "";
				        try
				        {
					        // Capacity 1 is only the starting size; the list grows to hold all
					        // eight parameters.
					        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
					        
							nameValuePairs.add(new BasicNameValuePair("Mob", Apputils.RECHARGE_REQUEST_MOBILENO));
							nameValuePairs.add(new BasicNameValuePair("pin", Apputils.RECHARGE_REQUEST_PIN));
					        nameValuePairs.add(new BasicNameValuePair("Cmd", "DTHBook"));
					        nameValuePairs.add(new BasicNameValuePair("ReqMobileno", mobdth));
					        nameValuePairs.add(new BasicNameValuePair("Name", namedth));
					        nameValuePairs.add(new BasicNameValuePair("ServiceId", dthcode));
					        nameValuePairs.add(new BasicNameValuePair("Address", adddth));
					        nameValuePairs.add(new BasicNameValuePair("source", "ANDROID"));
					    
					        
					        grptext = CustomHttpClient.executeHttpPost("http://www.rechargeservice.example/ReCharge/APIAndroid.aspx", nameValuePairs);
					        
					        Bundle b = new Bundle();
						    b.putString("text", grptext);
						    grpresp.setData(b);
				        }
				        catch (Exception ex) 
				        {
				        	// When the post fails, the dialog shows the literal text Error in
				        	// place of a server reply.
				        	grptext="Error";
				        	Bundle b = new Bundle();
						    b.putString("text", grptext);
						    grpresp.setData(b);
							ex.printStackTrace();
						}
				        
				        grpmessageHandler2.sendMessage(grpresp);
					}

					// Bound to the UI thread because it is built when the Thread object is
					// constructed inside onClick.
					private Handler grpmessageHandler2 = new Handler() 
					{
					      @Override
					      public void handleMessage(Message grpmsg2) 
					      {
					          super.handleMessage(grpmsg2);
					          switch (grpmsg2.what) 
					          {
					          case 2:
					        	  String res=grpmsg2.getData().getString("text").trim();
					        	  
					        	  getInfoDialog(res);
					        	  
					        	  break;
					          }
					          // Dismissed after the switch for every message, not only for what 2.
					          progressDialog.dismiss();
					      }
					  };
		        };
			    grpthreadmsg.start();
				}
			}
		});
		
		return rootView;
    }
	
	
	/**
	 * Shows a non-cancelable dialog titled Info with the given text; both buttons only close it.
	 */
	private void getInfoDialog(String message) {
			    
        
    	final Dialog dialog = new Dialog(contMainabt);
        dialog.getWindow();
        
        // The no-title feature has to be requested before setContentView, and the width is set
        // after the content so the dialog spans the screen width.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        
        TextView textViewTitle = (TextView)dialog.findViewById(R.id.textViewtitle1);
        textViewTitle.setText("Info");
        
        TextView textmsg = (TextView)dialog.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        
        // Lets text longer than the view scroll inside the message TextView.
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        
        dialog.setCancelable(false);
        
        Button buttonOK = (Button)dialog.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                dialog.dismiss();
            }
        });
        
        Button buttonCancel = (Button)dialog.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
            	dialog.dismiss();
            }
        });
        
        
        dialog.show();

	}
}
