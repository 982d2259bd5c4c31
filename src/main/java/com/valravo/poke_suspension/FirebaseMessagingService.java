/*
 * Turns pushed "pokemon" data messages into custom notifications while auto-notify is on. The
 * "pokemon2" field is parsed into DreamerItems, and each item's time and id are normalised. Items
 * with certain ids or a negative time are filtered out. Each remaining item is converted to a
 * PokemonItem and must pass the distance limit and the duplicate check against the shared
 * AppConfig.notifiedItems string before it is shown. Each notification carries three
 * PendingIntents: open MainActivity, open map directions to the item, and share a text summary.
 */
package com.valravo.poke_suspension;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.valravo.poke_suspension.Object.DreamerItem;
import com.valravo.poke_suspension.Object.PokemonItem;
import com.valravo.poke_suspension.util.AppConfig;
import com.valravo.poke_suspension.util.AppUtils;
import com.valravo.poke_suspension.util.ItemConverter;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The literal comes first in the equals call, so a message without a "message" key simply
        // fails the test instead of throwing.
        if (AppConfig.autoNotify && "pokemon".equals(remoteMessage.getData().get("message"))) {
            Gson gson = new Gson();
            String dreamer = remoteMessage.getData().get("pokemon2");
            if (dreamer != null) {
                ArrayList<DreamerItem> items = gson.fromJson(dreamer, new DreamerListTypeToken(this).getType());
                if (items.size() > 0) {
                    for (DreamerItem item : items) {
                        // A time that is an exact multiple of 1000, zero included, becomes
                        // -999999, so the time >= 0 test below rejects that item.
                        if (item.getTime() % 1000 == 0) {
                            item.setTime(-999999);
                        }
                        // Ids arrive shifted into ranges; map them back to the plain id.
                        if (item.getId() > 149 && item.getId() < 1000) {
                            // For example 200 becomes 51. The bounds are exclusive, so ids of
                            // exactly 1000, 2000 and so on up to 7000, and ids of 149 or less or
                            // 8000 and more, keep their value.
                            item.setId(item.getId() - 149);
                        } else if (item.getId() > 1000 && item.getId() < 2000) {
                            item.setId(item.getId() - 1240);
                        } else if (item.getId() > 2000 && item.getId() < 3000) {
                            item.setId(item.getId() - 2016);
                        } else if (item.getId() > 3000 && item.getId() < 4000) {
                            item.setId(item.getId() - 3456);
                        } else if (item.getId() > 4000 && item.getId() < 5000) {
                            item.setId(item.getId() - 4321);
                        } else if (item.getId() > 5000 && item.getId() < 6000) {
                            item.setId(item.getId() - 5487);
                        } else if (item.getId() > 6000 && item.getId() < 7000) {
                            item.setId(item.getId() - 6689);
                        } else if (item.getId() > 7000 && item.getId() < 8000) {
                            item.setId(item.getId() - 7678);
                        }
                        // Passes only items whose id is not 150, 151, 144, 145 or 146 and whose
                        // time is zero or more. The remaining clauses exclude ids 130, 3, 6, 9,
                        // 143, 38, 142, 141, 149 and 131 only when getT() is -1 and the time is
                        // negative.
                        if (item.getId() != 150 && item.getId() != 151 && item.getId() != 144 && item.getId() != 145 && item.getId() != 146 && item.getTime() >= 0 && ((item.getId() != 130 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 3 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 6 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 9 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 143 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 38 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 142 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 141 || item.getT() != -1 || item.getTime() >= 0) && ((item.getId() != 149 || item.getT() != -1 || item.getTime() >= 0) && (item.getId() != 131 || item.getT() != -1 || item.getTime() >= 0))))))))))) {
                            PokemonItem newItem;
                            // With autoNotifyFlower off, an item must also have a time above zero
                            // to be considered.
                            if (AppConfig.autoNotifyFlower) {
                                newItem = ItemConverter.toPokemonItem(item);
                                // The limit is notifyDistance times 1000, so a setting of 2
                                // allows distances under 2000. notifiedItems is one growing
                                // string, and an item is skipped if its toString already occurs
                                // anywhere in it.
                                if (newItem.getDistance() < AppConfig.notifyDistance * 1000 && AppConfig.notifiedItems.indexOf(newItem.toString()) == -1) {
                                    // The item is recorded before it is shown, so a later copy of
                                    // the same item in this list, or in a later message, is
                                    // skipped.
                                    AppConfig.notifiedItems += newItem.toString();
                                    showPokemonNotification(newItem);
                                }
                            } else if (item.getTime() > 0) {
                                newItem = ItemConverter.toPokemonItem(item);
                                // Same distance limit and duplicate check as in the branch above.
                                if (newItem.getDistance() < AppConfig.notifyDistance * 1000 && AppConfig.notifiedItems.indexOf(newItem.toString()) == -1) {
                                    AppConfig.notifiedItems += newItem.toString();
                                    showPokemonNotification(newItem);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void showPokemonNotification(PokemonItem item) {
        Intent intent;
        final String timePattern;
        final String title;
        String cont;
        // getCreatTime() counts seconds; the 1000L factor makes the product a long number of
        // milliseconds for Date, so a large second count cannot overflow int.
        if (item.getCreatTime() > 0) {
            timePattern = "\u65bcHH\u9edemm\u5206";
            cont = new SimpleDateFormat(timePattern).format(new Date(item.getCreatTime() * 1000L)) + "消失";
        } else {
            // A creation time of zero or less shows this fixed text in place of a formatted clock
            // time.
            cont = "\u6afb\u82b1\u602a3\u5206\u5167\u6d88\u5931";
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        // The distance is divided by 1000 and shown with at most one fractional digit in the
        // default locale, e.g. 2345 becomes "2.3".
        String distance = format.format(item.getDistance() / 1000.0F);
        title = "\u767c\u73fe " + item.getName() + "\uff0c\u8ddd\u96e2 " + distance + "\u516c\u91cc";
        intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification's tap opens one shared
        // PendingIntent, which is updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String url = "&saddr=&daddr=" + item.getLat() + "," + item.getLon();
        url = "http://maps.google.com/maps?f=d" + url + "&hl=" + Locale.getDefault().getCountry();
        intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Map intents for different coordinates carry different data URIs, so they stay separate
        // PendingIntents even though the request code is 0 for all of them.
        PendingIntent goMapIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String shareText;
        if (item.getCreatTime() > 0) {
            // The share text puts app strings 11 to 16 in order around the id, the name, the
            // formatted time left and the coordinates.
            shareText = AppUtils.getAppString(11) + item.getId() + " " + item.getName() + AppUtils.getAppString(12) + AppUtils.formatTime(item.getTimeLeft()) + AppUtils.getAppString(13) + item.getLat() + "," + item.getLon() + AppUtils.getAppString(14) + AppUtils.getAppString(15) + AppUtils.getAppString(16);
        } else {
            shareText = AppUtils.getAppString(11) + item.getId() + " " + item.getName() + AppUtils.getAppString(12) + "\u6afb\u82b1\u602a3\u5206\u5167\u6d88\u5931" + AppUtils.getAppString(13) + item.getLat() + "," + item.getLon() + AppUtils.getAppString(14) + AppUtils.getAppString(15) + AppUtils.getAppString(16);
        }
        intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Per-notification request code so each share button keeps its own text.
        PendingIntent sharePendingIntent = PendingIntent.getActivity(this, item.getDistance(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notify_pokenews);
        remoteView.setTextViewText(R.id.notif_title, title);
        remoteView.setTextViewText(R.id.notif_content, cont);
        remoteView.setOnClickPendingIntent(R.id.notif_map, goMapIntent);
        remoteView.setOnClickPendingIntent(R.id.notif_share, sharePendingIntent);
        // The pattern {0, 50, 10, 50} means no delay, 50 ms of vibration, a 10 ms pause, then
        // another 50 ms.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setAutoCancel(false).setSmallIcon(R.drawable.defult_img).setDefaults(Notification.DEFAULT_VIBRATE).setVibrate(new long[]{0, 50, 10, 50}).setContent(remoteView).setContentIntent(pendingIntent);
        if (AppConfig.notifyAudio) {
            // setDefaults replaces the DEFAULT_VIBRATE value set above rather than adding to it;
            // the explicit vibrate pattern stays as it was.
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        notificationManager = (NotificationManager) getSystemService("notification");
        // The distance is used as the notification id, so a later item at the same distance
        // replaces the earlier notification.
        notificationManager.notify(item.getDistance(), notificationBuilder.build());
    }
}
