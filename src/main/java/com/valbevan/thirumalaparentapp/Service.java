/*
 * Wraps the school server's REST endpoints as blocking calls: each method joins the shared base
 * address in Gvariables.url with an endpoint path and values taken from its arguments or from
 * Gvariables static fields, then sends the request through a new DefaultHttpClient. Read methods
 * issue a GET and parse a 200 body into a JSONArray, returning an empty array on any other status
 * or failure; Login returns the raw body as a String instead. Write methods POST a JSON object
 * built with JSONStringer and return the body on 200, "false" on other statuses, or an empty
 * string when an exception ends the call early. The class holds no state of its own, so the
 * Gvariables fields a method reads, such as the selected student's roll number, class and section,
 * must be set before it is called.
 */
package com.valbevan.thirumalaparentapp;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONStringer;

/**
 * Suppresses the deprecation warnings raised by the Apache HTTP client classes used throughout,
 * which the Android platform marks deprecated.
 */
@SuppressWarnings("deprecation")
public class Service
{
	/**
	 * Sends text as the last path segment of the AddOTP endpoint and returns the response body as
	 * text. The body is returned only for status 200. Any other status, or an exception such as a
	 * failed connection, leaves the result as the empty string, so callers cannot tell a failure
	 * from an empty reply.
	 */
	public String Login(String text)
	{
		// The endpoint name is appended directly after Gvariables.url with no separator added, and
		// text follows unencoded; with text "98" the address ends in AddOTP/98.
		String uri = Gvariables.url+"AddOTP/"+text;
		// A new client is created on every call and nothing is shared between methods, so no
		// connections or cookies carry over from one request to the next.
		HttpClient httpclient = new DefaultHttpClient();
		HttpResponse res = null;
		String data = "";
		try 
		{
			// The HttpGet constructor rejects an address that is not a valid URI, for example one
			// whose text contains a space; that IllegalArgumentException is caught below and the
			// method returns the empty string.
			HttpGet httpget = new HttpGet(uri);
			res = httpclient.execute(httpget);	
			int code = res.getStatusLine().getStatusCode(); 
			// Logs the response object at error level for every reply, whatever its status.
			Log.e("Response",res.toString());	
			// Only an exact 200 counts as success; a 201 or 204 also leaves the result empty.
			if(code == 200)
            {
				// Reads the whole entity into a String using the charset the response declares, or
				// the library default when it declares none.
				data = EntityUtils.toString(res.getEntity());
            }
		}catch(Exception e)
		{
			// Every failure path ends here: the stack trace is printed and data keeps its
			// empty-string start value.
			e.printStackTrace();
		}
		return data;
	}
	
	
	/**
	 * Looks up the student records linked to a mobile number passed as text and returns them as a
	 * JSONArray. The array starts empty and is replaced only after a 200 reply parses as a JSON
	 * array.
	 */
	public JSONArray child(String text) {
		JSONArray data = null;
		 String url =  Gvariables.url+"Select_STUDENT_ID_NAME_BY_MOBILE/"+text;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 // Assigning an empty array before the request means the method never returns null. On a
		 // non-200 status or a network error the parse step is skipped. On a body that is not a
		 // JSON array, a JSON object for example, the parse step throws. In each case this empty
		 // array is returned.
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				// If the body does not parse, the JSONException is thrown before the assignment,
				// so data still holds the empty array from above; a server reply of [] and a
				// failure therefore look the same to the caller.
				data = new JSONArray(result);	 
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	
	/**
	 * Fetches the fee payment receipts for the student whose roll number is held in
	 * Gvariables.student_roll_number, following the same GET, parse or empty pattern as child.
	 */
	public JSONArray Receipts() {
		JSONArray data = null;
		 // A null roll number is concatenated as the text null, so with an unset field the request
		 // path ends in BY_STUD_ID/null rather than failing locally.
		 String url =  Gvariables.url+"SELECT_NEW_FEES_FEEPAYMENT_MAIN_WITH_FKNAME_BY_STUD_ID/"+Gvariables.student_roll_number+"";
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);	 
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	

	/**
	 * Requests the particulars for the current student, passing class, academic year and roll
	 * number from Gvariables as path segments; that class, year, roll order is part of the
	 * address, so reordering the concatenation changes the request.
	 */
	public JSONArray Particulars_module()
	{
		JSONArray data = null;
		 String url =  Gvariables.url+"SELECT_PARTICULAR_BY_STUID_CLASS/"+Gvariables.student_class+"/"+Gvariables.student_acadamic_year+"/"+Gvariables.student_roll_number;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);	 
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	


	/**
	 * Fetches exam dates for the class, section, academic year and further id passed in, placed in
	 * the path in argument order; for arguments 3, 1, 7 and 2 the path ends
	 * SELECT_ViewExamDates/3/1/7/2.
	 */
	public JSONArray ExamTT(String clsid,String secid,String accid,String sinid)
	{
		JSONArray data = null;
		 String url =  Gvariables.url+"SELECT_ViewExamDates/"+clsid+"/"+secid+"/"+accid+"/"+sinid;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);	 	    					
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Retrieves exam marks for a student, exam, class, section and academic year given by the
	 * caller, using the same endpoint and argument order as result, so both send the same request
	 * for the same arguments.
	 */
	public JSONArray regulartt(String stuid,String exmid,String clsid,String secid,String accid) {
		JSONArray data = null;
		 String url =  Gvariables.url+"Select_EXAM_MARKS_BY_STUD_ID/"+stuid+"/"+exmid+"/"+clsid+"/"+secid+"/"+accid;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Gets the student's total fee payment status, keyed by roll number and academic-year id from
	 * Gvariables; student_academic_year_id is a different field from the student_acadamic_year
	 * used by the attendance and particulars calls.
	 */
	public JSONArray Fee() {
		JSONArray data = null;
		 String url =  Gvariables.url+"SELECT_NEW_FEES_TOTAL_PAYMENT_STATUS_BY_STUD/"+Gvariables.student_roll_number+"/"+Gvariables.student_academic_year_id;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Requests the same endpoint with the same two fields as Fee; the two addresses are built
	 * separately, so editing one method's address leaves the other unchanged.
	 */
	public JSONArray Particulars() {
		JSONArray data = null;
		 String url =  Gvariables.url+"SELECT_NEW_FEES_TOTAL_PAYMENT_STATUS_BY_STUD/"+Gvariables.student_roll_number+"/"+Gvariables.student_academic_year_id;
		 //SELECT_NEW_FEES_TOTAL_PAYMENT_STATUS_BY_STUD/{stud_id}/{acayid}
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Loads the line items of one receipt identified by Gvariables.Receipt_unique, which must hold
	 * the receipt id before this runs; otherwise its current value, or the text null, is sent.
	 */
	public JSONArray Particulars_details() {
		JSONArray data = null;
		 String url =  Gvariables.url+"SELECT_NEW_FEES_FEEPAYMENT_DETAILS_BY_FKMAIN_ID/"+Gvariables.Receipt_unique;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);	 	    					
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Reads the notification records for the current roll number; the result is an empty array on
	 * any failure.
	 */
	public JSONArray list_notifications() {
		JSONArray data = null;
		 String url =  Gvariables.url+"SelectTBL_STUD_ROLL_NOTIF/"+Gvariables.student_roll_number;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Requests the student-detail endpoint for the current roll number, the same address
	 * student_details builds, and returns the parsed array as is.
	 */
	public JSONArray Notification_count() {
		JSONArray data = null;
		 String url =  Gvariables.url+"Select_STUDENT_DET_BY_ID/"+Gvariables.student_roll_number;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}


	/**
	 * Returns the detail records for the student in Gvariables.student_roll_number, which is the
	 * value placed in the address.
	 */
	public JSONArray student_details(String text) {
		JSONArray data = null;
		 String url =  Gvariables.url+"Select_STUDENT_DET_BY_ID/"+Gvariables.student_roll_number;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}

	/**
	 * Fetches homework for the class and section stored in Gvariables, in the order class then
	 * section.
	 */
	public JSONArray assignment_details(String text,String acc) {
		JSONArray data = null;
		 String url =  Gvariables.url+"Select_HOMEWORK_BY_CLASS_SECTION_ID/"+Gvariables.student_class+"/"+Gvariables.student_section;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}

	/**
	 * Requests the notification list for the current class, section and roll number from the
	 * SelectTOP50APP_NOTIFICATION endpoint; the number of rows returned is decided by the server.
	 */
	public JSONArray Notification_details(String text,String acc) {
		JSONArray data = null;
		 String url =  Gvariables.url+"SelectTOP50APP_NOTIFICATION/"+Gvariables.student_class+"/"+Gvariables.student_section+"/"+Gvariables.student_roll_number;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}

	/**
	 * Gets memos for the student with the segments in the order roll number, class, section, which
	 * differs from the class-first order of Notification_details.
	 */
	public JSONArray notice_board_details(String text,String acc) {
		JSONArray data = null;
		 String url =  Gvariables.url+"SelectMEMOByAdmissionId_and_All/"+Gvariables.student_roll_number+"/"+Gvariables.student_class+"/"+Gvariables.student_section;
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}
	
	/**
	 * Posts the current roll number together with acc as the notification type to
	 * UpdateTBL_STUD_ROLL_NOTIF and returns the server's text reply. The result is the body on
	 * status 200, "false" on any other status, and the empty string if an exception is thrown
	 * before the body is read.
	 */
	public String sent_notification_count(String text,String acc) 
	{
		String d = "";
		try {
			String url =  Gvariables.url+"UpdateTBL_STUD_ROLL_NOTIF";
			HttpPost httppost = new HttpPost(url);
			 
			// Accept and Content-type are set on the request itself; the entity below also carries
			// its own content type, and both name JSON.
			httppost.setHeader("Accept","application/json");
			httppost.setHeader("Content-type", "application/json");
	 
			// Builds a one-level JSON object with two members; with acc "2" the NOTIFYTYP member
			// is written as the string "2".
			JSONStringer contact = new JSONStringer()
			.object()
			.key("PK_STUD_ROLL_ID").value(Gvariables.student_roll_number)
			.key("NOTIFYTYP").value(acc)
			.endObject();
			
	 
			Log.d("WebInvoke", "Saving data :" + contact.toString());
	 
			// StringEntity encodes the JSON text as UTF-8 bytes, so non-ASCII characters in the
			// values reach the server intact.
			StringEntity entity = new StringEntity(contact.toString(), "UTF-8");
			Log.d("WebInvoke", "Saving entity :" + entity.toString());
		    entity.setContentEncoding(new BasicHeader("Content-Type","application/json"));
			entity.setContentType("application/json");
	 
			httppost.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
	 
			HttpResponse response = client.execute(httppost);
			Log.d("WebInvoke", "Saving status :" + response.getStatusLine().getStatusCode());
			int code = response.getStatusLine().getStatusCode(); 
			
			// Wrapping the entity in a BufferedHttpEntity loads the body into memory and makes it
			// repeatable. The body is read twice below, once for the log and once for the result,
			// and the second read relies on this buffer rather than on a stream the first read has
			// already consumed.
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
			d = EntityUtils.toString(response.getEntity());
			
			Log.d("WebInvoke", "Saving data:" + d);
			
			// The status decides the result only after the body has been read, so for a status
			// such as 500 the server's message is logged and then replaced by "false".
			if(code == 200)
            {
				d = EntityUtils.toString(response.getEntity());
            }
			else
            {
            	d = "false";
            }
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return d;
	}
	
/**
 * Lists the subjects for the class in Gvariables.student_class.
 */
public JSONArray getsubject() {
		JSONArray data = null;
		 String url =  Gvariables.url+"SelectSub_To_Class_By_Class_ID/"+Gvariables.student_class+"";
		 HttpClient httpClient = new DefaultHttpClient();
		 HttpResponse response = null;
		 data = new JSONArray();
		 String result = null;
		 try {
		     HttpGet httpget = new HttpGet(url);
		     response = httpClient.execute(httpget);
		     int code = response.getStatusLine().getStatusCode(); 
		     if(code == 200)
		     {
			     result = EntityUtils.toString(response.getEntity());			    					
				data = new JSONArray(result);
			}
			
		 } catch (Exception e) {
		     e.printStackTrace();
		 }
		return data;
	}


/**
 * Fetches study materials filtered by class, section and Gvariables.subject, so the subject has to
 * be stored before this runs.
 */
public JSONArray getstudy_material() {
	JSONArray data = null;
	  String url =  Gvariables.url+"Select_Studymaterials_BY_CLASS_SECTION_ID/"+Gvariables.student_class+"/"+Gvariables.student_section+"/"+Gvariables.subject+"";
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}

/**
 * Posts one feedback entry, sending msg as the student id, ttl as the title and desc as the
 * description, and returns the reply text under the same rules as sent_notification_count.
 */
public String Feedback(String msg,String ttl,String desc) 
{
	String d = "";
	try {
		String url =  Gvariables.url+"AddFeedBack";
		HttpPost httppost = new HttpPost(url);
		 
		httppost.setHeader("Accept","application/json");
		httppost.setHeader("Content-type", "application/json");
 
		// The first parameter, msg, fills FK_STUDENT_ID rather than a message field; swapping
		// arguments would file the text under the wrong keys.
		JSONStringer contact = new JSONStringer()
		.object()
		.key("FK_STUDENT_ID").value(msg)
		.key("FEEDBACK_TITLE").value(ttl)
		.key("FEEDBACK_DESC").value(desc)
		.endObject();
		
 
		Log.d("WebInvoke", "Saving data :" + contact.toString());
 
		StringEntity entity = new StringEntity(contact.toString(), "UTF-8");
		Log.d("WebInvoke", "Saving entity :" + entity.toString());
	    entity.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		entity.setContentType("application/json");
 
		httppost.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
 
		HttpResponse response = client.execute(httppost);
		Log.d("WebInvoke", "Saving status :" + response.getStatusLine().getStatusCode());
		int code = response.getStatusLine().getStatusCode(); 
		
		// Buffered for the same reason as in sent_notification_count: the body is read once for
		// logging and again for the return value.
		response.setEntity(new BufferedHttpEntity(response.getEntity()));
		d = EntityUtils.toString(response.getEntity());
		
		Log.d("WebInvoke", "Saving data:" + d);
		
		if(code == 200)
        {
			d = EntityUtils.toString(response.getEntity());
        }
		else
        {
        	d = "false";
        }
		
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
	
	return d;
}

/**
 * Lists feedback entries for the student id passed as text.
 */
public JSONArray get_feedback_list(String text) {
	JSONArray data = null;
	 String url =  Gvariables.url+"SelectFeedBack_By_Student_ID/"+text;
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Same address and argument order as regulartt, returning an empty array on any failure.
 */
public JSONArray result(String stuid,String exmid,String clsid,String secid,String accid) {
	JSONArray data = null;
	 String url =  Gvariables.url+"Select_EXAM_MARKS_BY_STUD_ID/"+stuid+"/"+exmid+"/"+clsid+"/"+secid+"/"+accid;
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Fetches attendance data for a graph, with roll number, class, section and academic year from
 * Gvariables placed in the path in that order.
 */
public JSONArray attendance_chart(String text)
{
	JSONArray data = null;
	 String url =  Gvariables.url+"Select_Attendance_For_Graph/"+Gvariables.student_roll_number+"/"+Gvariables.student_class+"/"+Gvariables.student_section+"/"+Gvariables.student_acadamic_year;
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}

/**
 * Retrieves absence records with academic year first and roll number last, the opposite ends from
 * attendance_chart; each order is fixed in its own address and must not be swapped.
 */
public JSONArray absent_date(String aid)
{
	JSONArray data = null;
	 String url =  Gvariables.url+"Select_Attendance_For_Absentees/"+Gvariables.student_acadamic_year+"/"+Gvariables.student_class+"/"+Gvariables.student_section+"/"+Gvariables.student_roll_number;
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}

///////////////////Ask&Suggest//////////////////////////////////
public String Ask_qsn(String msg,String pid,String rnm) 
{

	// Posts a new question, sending rnm as the question text, msg as the roll number and pid as
	// the mobile number, and returns the reply text on the same terms as the other POST methods.
	String d = "";
	try {
		String url =  Gvariables.url+"AddQuestion";
		HttpPost httppost = new HttpPost(url);
		 
		httppost.setHeader("Accept","application/json");
		httppost.setHeader("Content-type", "application/json");
 
		// Each argument is trimmed, so surrounding spaces are not sent; a null argument makes trim
		// throw a NullPointerException, which the catch below turns into an empty-string result
		// with no request made.
		JSONStringer contact = new JSONStringer()
		.object()
		.key("QUESTION_DESC").value(rnm.trim())
		.key("QUESTION_ROLL_NO").value(msg.trim())
		.key("QUESTION_MOB_NO").value(pid.trim())
		.endObject();
		
 
		Log.d("WebInvoke", "Saving data :" + contact.toString());
 
		StringEntity entity = new StringEntity(contact.toString(), "UTF-8");
		Log.d("WebInvoke", "Saving entity :" + entity.toString());
	    entity.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		entity.setContentType("application/json");
 
		httppost.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
 
		HttpResponse response = client.execute(httppost);
		Log.d("WebInvoke", "Saving status :" + response.getStatusLine().getStatusCode());
		int code = response.getStatusLine().getStatusCode(); 
		
		response.setEntity(new BufferedHttpEntity(response.getEntity()));
		d = EntityUtils.toString(response.getEntity());
		
		Log.d("WebInvoke", "Saving data:" + d);
		
		// A non-200 reply yields "false" even though its body has already been read and logged.
		if(code == 200)
        {
			d = EntityUtils.toString(response.getEntity());
        }
		else
        {
        	d = "false";
        }
		
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
	
	return d;
}

/**
 * Lists the questions asked from the mobile number in Gvariables.user_mob.
 */
public JSONArray ASK_fragment_qsns()
{
	JSONArray data = null;
	String url =  Gvariables.url+"SelectQuestion_By_Mob_No/"+Gvariables.user_mob;
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Requests the full question list; the address carries no filter.
 */
public JSONArray Ans_fragment_qsns()
{
	JSONArray data = null;
	String url =  Gvariables.url+"SelectQuestion";
	
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}



/**
 * Fetches events from the Selecteevent address, which takes no parameters.
 */
public JSONArray Event_fragment_calender()
{
	JSONArray data = null;
	String url =  Gvariables.url+"Selecteevent";
	
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Posts an answer to the question whose id is in Gvariables.qsn_in_ans_frg_id, with rnm as the
 * answer text, msg as the roll number and pid as the mobile number.
 */
public String send_ans(String msg,String pid,String rnm) 
{

	String d = "";
	try {
		String url =  Gvariables.url+"AddAnswer";
		HttpPost httppost = new HttpPost(url);
		 
		httppost.setHeader("Accept","application/json");
		httppost.setHeader("Content-type", "application/json");
 
		// The question id comes from the shared field, not from an argument, so it must be set
		// before the call; if it is null, trim throws and the method returns the empty string
		// without sending anything.
		JSONStringer contact = new JSONStringer()
		.object()
		.key("FK_QUESTION_ID").value(Gvariables.qsn_in_ans_frg_id.trim())
		.key("ANSWER_DESC").value(rnm.trim())
		.key("ANSWER_ROLL_NO").value(msg.trim())
		.key("ANSWER_MOB_NO").value(pid.trim())
		.endObject();
		
 
		Log.d("WebInvoke", "Saving data :" + contact.toString());
 
		StringEntity entity = new StringEntity(contact.toString(), "UTF-8");
		Log.d("WebInvoke", "Saving entity :" + entity.toString());
	    entity.setContentEncoding(new BasicHeader("Content-Type","application/json"));
		entity.setContentType("application/json");
 
		httppost.setEntity(entity);
		HttpClient client = new DefaultHttpClient();
 
		HttpResponse response = client.execute(httppost);
		Log.d("WebInvoke", "Saving status :" + response.getStatusLine().getStatusCode());
		int code = response.getStatusLine().getStatusCode(); 
		
		// Buffering makes the body readable twice, as the log line and the status check below each
		// read it.
		response.setEntity(new BufferedHttpEntity(response.getEntity()));
		d = EntityUtils.toString(response.getEntity());
		
		Log.d("WebInvoke", "Saving data:" + d);
		
		if(code == 200)
        {
			d = EntityUtils.toString(response.getEntity());
        }
		else
        {
        	d = "false";
        }
		
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
	
	return d;
}


////////////////////////Albums///////////////////////////////////
public JSONArray Albums() {
	// Fetches gallery albums from an address with no parameters.
	JSONArray data = null;
	String url =  Gvariables.url+"SelectGALLERY_ALBUM";
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}

/**
 * Fetches news items from SelectNEWS; the result is empty on any failure.
 */
public JSONArray News() {
	JSONArray data = null;
	String url =  Gvariables.url+"SelectNEWS";
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Lists answers to the question whose id is i.
 */
public JSONArray ans_list_ansfragment(String i)
{
	JSONArray data = null;
	 String url =  Gvariables.url+"SelectAnswer_By_Question_id/"+i+"";
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Passes the question id and then the mobile number mbm as path segments to the answer endpoint.
 */
public JSONArray ans_list_askfragment(String id,String mbm)
{
	JSONArray data = null;
	String url =  Gvariables.url+"SelectAnswer_By_Question_id_Mon_No_Except_User/"+id+"/"+mbm+"";
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}


/**
 * Gets questions and answers tied to the mobile number passed as id.
 */
public JSONArray qsn_ans_me_fragment(String id)
{
	JSONArray data = null;
	String url =  Gvariables.url+"Select_Question_Answer_By_Mobile_No/"+id+"";
	
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}



public JSONArray diver_location(String id)
{
	JSONArray data = null;
	// The address is built from Gvariables.driver_id. Each call sends one new request, so a caller
	// that tracks movement has to call this repeatedly to see new positions.
	String url =  Gvariables.url+"SEL_DRIVER_LOCATION_BY_DRIVERID/"+Gvariables.driver_id;
	//SEL_DRIVER_LOCATION_BY_DRIVERID/{driver_id}
	
	 HttpClient httpClient = new DefaultHttpClient();
	 HttpResponse response = null;
	 data = new JSONArray();
	 String result = null;
	 try {
	     HttpGet httpget = new HttpGet(url);
	     response = httpClient.execute(httpget);
	     int code = response.getStatusLine().getStatusCode(); 
	     if(code == 200)
	     {
		     result = EntityUtils.toString(response.getEntity());			    					
			data = new JSONArray(result);
		}
		
	 } catch (Exception e) {
	     e.printStackTrace();
	 }
	return data;
}

}
