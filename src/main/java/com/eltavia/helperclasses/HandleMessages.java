/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification that opens
 * NotificationActivity. onMessageReceived builds a title and body from the data map and stores
 * them in this object, in NotificationActivity's static fields and in the intent extras. One fixed
 * id is used for every notification, so a new message replaces the one still showing.
 */
package com.eltavia.helperclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eltavia.kitet.NotificationActivity;

import java.util.Objects;

import tulipdev.lovesexbeautylife.R;

//Handle messages from Firebase Cloud Messaging
public class HandleMessages extends FirebaseMessagingService {
	public HandleMessages(){
		body = "";
		title = "";
	}
	
	private String title;
	private String body;
	
	//Send message to user when message is received
	@Override
	public final void onMessageReceived(RemoteMessage message) {
		// Messages whose data map is empty are ignored, so a payload without data produces nothing
		// here.
		if(message.getData().size() > 0){
			title = Objects.toString(message.getData().get("title"), "");
			body = Objects.toString(message.getData().get("body"), "") + " ";
			// Appends keys body0 to body7 in order, each followed by a space. Missing keys are
			// skipped, and an empty value ends the loop after its space is added. Example: body
			// "A", body0 "B", body1 "" gives "A B  ", and body2 onward is never read.
			for(int i = 0; i <= 7; i++){
				String dataBody = message.getData().get("body" + i);
				if(dataBody == null)
					continue;
				body += dataBody + " ";
				if(dataBody.isEmpty())
					break;
			}
			NotificationActivity.notificationTitle = title;
			NotificationActivity.notificationBody = this.body;
			Intent intent = new Intent(this, NotificationActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("title", title);
			intent.putExtra("body", body);
			// The request code and the notification id share one constant, and FLAG_ONE_SHOT lets
			// the intent fire only once.
			PendingIntent pending = PendingIntent.getActivity(
					this, 758738, intent, PendingIntent.FLAG_ONE_SHOT);
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// From Android O the builder takes the channel id, and the default sound uri is set
			// only on the older branch.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				NotificationManager notify = 
						(NotificationManager) getSystemService(
								Context.NOTIFICATION_SERVICE);
				Notification.Builder contentBuild = new Notification.Builder(
						this, "notification_dailysms")
						.setContentTitle(title)
						.setContentText(body)
						.setAutoCancel(true)
						.setSmallIcon(R.drawable.quoteicon)
						.setContentIntent(pending);
				Notification notification = contentBuild.build();
				notify.notify(758738, notification);
			} else {
				NotificationCompat.Builder builder = 
					new NotificationCompat.Builder(this)
						.setSmallIcon(R.drawable.quoteicon)
						.setContentTitle(title)
						.setContentText(body)
						.setAutoCancel(true)
						.setSound(uri)
						.setContentIntent(pending);
				NotificationManager notify = 
						(NotificationManager) getSystemService(
								Context.NOTIFICATION_SERVICE);
				notify.notify(758738, builder.build());
			}			
		}
	}
}
