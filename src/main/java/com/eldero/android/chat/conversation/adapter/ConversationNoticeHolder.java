/*
 * Binds one system notice row in a chat conversation. setData first hides every optional view,
 * then takes one of two paths. When the item's extra has source "jsam", it fills the attendance
 * card (llTrack) for a punch, report, repair, remind or exportName event and points its buttons at
 * pages under ConversationActivity.clockUrl or approvalWorkUrl. Otherwise it fills the plain
 * notice card (llNotice), splitting multi-line content into a title, a body and a trailing
 * [label](link). The static helpers let listener objects built elsewhere trigger the detail action
 * or open a URL in the page routed as /chat/InternalMatterActivity.
 */
package com.eldero.android.chat.conversation.adapter;

import androidx.viewbinding.ViewBinding;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationActivity;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.conversation.bean.Extra;
import com.eldero.android.chat.databinding.ItemChatNoticeTextBinding;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.worklog.ViewClickListener;
import app.worklog.WorkLogClickListener;
import listeners.ContentClickListener;
import app.link.DetailLinkClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
public class ConversationNoticeHolder extends BaseHolder<Conversation, ViewBinding> {

    /**
     * Typed view of the binding given to the constructor; the cast throws ClassCastException for
     * any binding that is not an ItemChatNoticeTextBinding.
     */
    public ItemChatNoticeTextBinding binding;

    public ConversationNoticeHolder(ViewBinding viewBinding) {
        super(viewBinding);
        binding = (ItemChatNoticeTextBinding) viewBinding;
        // Both cards take 72% of the screen width, truncated to int: a 1080-pixel screen gives
        // 777.6, so 777.
        binding.llNotice.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.72);
        binding.llTrack.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.72);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(Conversation data, int position) {
        // Every optional view is hidden before binding so that sections shown for an earlier item
        // do not remain when setData runs again with another kind of notice; each branch below
        // re-shows only what it fills.
        binding.llNotice.setVisibility(View.GONE);
        binding.llTrack.setVisibility(View.GONE);
        binding.tvTrackContent.setVisibility(View.GONE);
        binding.tvTrackContent1.setVisibility(View.GONE);
        binding.tvTrackLl.setVisibility(View.GONE);
        binding.tvTrackTitleTip.setVisibility(View.GONE);
        binding.tvTrackFormTip.setVisibility(View.GONE);
        binding.tvTrackSubtextLl.setVisibility(View.GONE);
        binding.tvTrackTime.setVisibility(View.GONE);
        // The attendance path is taken only when extra is present and its source is exactly
        // "jsam"; a null extra or any other source falls through to the plain notice card.
        if (data.getExtra() != null && "jsam".equals(data.getExtra().getSource())) {
            binding.llTrack.setVisibility(View.VISIBLE);
            new ImageLoader.Builder().load(data.getToicon()).roundedCorners(10)
                    .error(R.drawable.track_icon_attend).into(binding.jmuiAvatarIv).show();
            binding.tvDisplayName.setText("考勤打卡");
            binding.tvSendtime.setText(TimeUtils.formatDate6(data.getCreateTime()));
            // The subtext color is reset on every bind because the exportName branch changes it.
            binding.tvTrackSubtext.setTextColor(Color.parseColor("#FF798188"));
            Extra extra = data.getExtra();
            String timeStr = TimeUtils.formatDate(extra.getTime(), "yyyy-MM-dd");
            // These are filled per event type and read by the click listeners at the end; any that
            // a branch leaves unset stay empty, and type 1 selects the preview-with-file route
            // instead of the detail URL route.
            String detailUrl = "";
            String previewUrl = "";
            String filePath = "";
            String fileTitle = "";
            int type = 0;
            // For a punch result, a fast punch always gets a statistics link for the day. A normal
            // punch fills the card only for the 上班 or 下班 punch types, but it still gets the
            // remind-setting and statistics links for any type.
            if ("punch".equals(extra.getType())) {
                binding.tvTrackTip.setText("打卡结果");
                if (extra.isFast()) {
                    new ImageLoader.Builder().load(R.drawable.ic_ding_tip).into(binding.tvTrackTitleTip).show();
                    binding.tvTrackTitleTip.setVisibility(View.VISIBLE);
                    binding.tvTrackTitle.setTextColor(Color.parseColor("#FF1890FF"));
                    binding.tvTrackTitle.setText(extra.getPunchTime() + " 极速打卡·成功");
                    binding.tvTrackTime.setText(TimeUtils.formatDate3(extra.getTime()));
                    binding.tvTrackTime.setVisibility(View.VISIBLE);
                    // Each content row is a four-character gray label, colored over span 0 to 4,
                    // then three spaces and the value.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString string = new SpannableString("班次时间");
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF798188")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(string);
                    // The fast punch builds its shift row from formatDate10 of the punch time plus
                    // the punch type, where a normal punch uses getWorkShift instead.
                    builder.append("   "+ TimeUtils.formatDate10(extra.getTime()) + extra.getPunchType());
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    SpannableString string1 = new SpannableString("打卡地点");
                    string1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF798188")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder1.append(string1);
                    builder1.append("   " + extra.getAddress());
                    binding.tvTrackContent.setText(builder);
                    binding.tvTrackContent.setVisibility(View.VISIBLE);
                    binding.tvTrackContent1.setText(builder1);
                    binding.tvTrackContent1.setVisibility(View.VISIBLE);
                    binding.tvTrackDetail.setText("查看详情");
                    detailUrl = ConversationActivity.clockUrl + "#/statistics/" + timeStr;
                } else {
                    // For any other punch type, none of the title, time or content text below is
                    // set on this bind.
                    if ("上班".equals(extra.getPunchType()) || "下班".equals(extra.getPunchType())) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        SpannableString string = new SpannableString("班次时间");
                        string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF798188")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(string);
                        builder.append("   " + extra.getWorkShift()+ extra.getPunchType());
                        SpannableStringBuilder builder1 = new SpannableStringBuilder();
                        SpannableString string1 = new SpannableString("打卡地点");
                        string1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF798188")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder1.append(string1);
                        builder1.append("   " + extra.getAddress());
                        binding.tvTrackTime.setText(extra.getPunchDate());
                        binding.tvTrackTime.setVisibility(View.VISIBLE);
                        // A punch with the error flag shows the fail icon and an orange title
                        // naming the punch kind and its state, whichever of the two types it is.
                        if (extra.isErrorFlag()) {
                            new ImageLoader.Builder().load(R.drawable.icon_track_fail).into(binding.tvTrackTitleTip).show();
                            binding.tvTrackTitleTip.setVisibility(View.VISIBLE);
                            binding.tvTrackTitle.setTextColor(Color.parseColor("#FFFE8700"));
                            String type12 = "上班".equals(extra.getPunchType())?" 上班打卡·":" 下班打卡·";
                            binding.tvTrackTitle.setText(extra.getPunchTime() + type12 + extra.getPunchState());
                            binding.tvTrackContent.setText(builder);
                            binding.tvTrackContent1.setText(builder1);
                            binding.tvTrackContent1.setVisibility(View.VISIBLE);
                        } else {
                            // Without an error, a 上班 punch gets a green success title. A 下班 punch
                            // instead shows a blue summary of the generated result, hides the time
                            // row and shows tvTrackLl, leaving the address row hidden.
                            if ("上班".equals(extra.getPunchType())) {
                                new ImageLoader.Builder().load(R.drawable.icon_track_success).into(binding.tvTrackTitleTip).show();
                                binding.tvTrackTitleTip.setVisibility(View.VISIBLE);
                                binding.tvTrackTitle.setTextColor(Color.parseColor("#FF00B042"));
                                binding.tvTrackTitle.setText(extra.getPunchTime() + " 上班打卡·" + extra.getPunchState());
                                binding.tvTrackContent.setText(builder);
                                binding.tvTrackContent1.setText(builder1);
                                binding.tvTrackContent1.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvTrackTitle.setTextColor(Color.parseColor("#FF0078EF"));
                                binding.tvTrackTitle.setText(extra.getPunchDate() + " 考勤结果已生成");
                                binding.tvTrackTime.setVisibility(View.GONE);
                                binding.tvTrackContent.setText(extra.getPunchTime() + " 下班打卡成功\n工作辛苦了，已为你自动生成今日考勤结果");
                                binding.tvTrackLl.setVisibility(View.VISIBLE);
                            }
                        }
                        binding.tvTrackContent.setVisibility(View.VISIBLE);
                        binding.tvTrackDetail.setText("查看详情");
                    }
                    previewUrl = ConversationActivity.clockUrl + "#/remindSetting";
                    detailUrl = ConversationActivity.clockUrl + "#/statistics/" + timeStr;
                }
            } else if ("report".equals(extra.getType())) {
                // The flag "week" selects a weekly report and anything else a monthly one; the
                // exception count decides both the wording and the title color.
                boolean week = "week".equals(extra.getFlag());
                binding.tvTrackTip.setText(week ? "个人考勤周报" : "个人考勤月报");
                // Only a count of exactly 0 is treated as normal. A negative count takes the
                // abnormal title and color but skips the count texts below, which test for greater
                // than 0.
                boolean normal = extra.getExceptionPunch() == 0;
                binding.tvTrackTitle.setTextColor(Color.parseColor(normal ? "#FF00B042" : "#FFFE8700"));
                binding.tvTrackTitle.setText(normal ? "你的考勤无异常记录" : "你的考勤有异常记录!");
                binding.tvTrackTime.setText(extra.getFirstDay() + "-" + extra.getEndDay());
                // A monthly report with exceptions also shows the count as subtext and replaces
                // the date range with getBetweenDays; a weekly report keeps the range.
                if (!week && extra.getExceptionPunch() > 0) {
                    binding.tvTrackSubtext.setText("共有" + extra.getExceptionPunch() + "条异常记录");
                    binding.tvTrackSubtextLl.setVisibility(View.VISIBLE);
                    binding.tvTrackTime.setText(extra.getBetweenDays());
                }
                binding.tvTrackTime.setVisibility(View.VISIBLE);
                String content = "工作辛苦了，" + (week ? "上周" : "上月") + "考勤没有任何异常，太棒了！";
                // With exceptions, the weekly text gives the total count, while the monthly text
                // lists the absenteeism, missing-punch, late and early-leave counts, e.g.
                // "1次旷工，2次缺卡，0次迟到，3次早退".
                if (extra.getExceptionPunch() > 0) {
                    content = week?"工作辛苦了，上周考勤有" + extra.getExceptionPunch() + "条异常记录，记得尽快解决哦！":
                            extra.getAbsenteeism() + "次旷工，"+extra.getLack() + "次缺卡，"+extra.getLate() + "次迟到，"+extra.getEarly() + "次早退";
                }
                binding.tvTrackContent.setText(content);
                binding.tvTrackContent.setVisibility(View.VISIBLE);
                previewUrl = ConversationActivity.clockUrl + "#/noticeSetting";
                binding.tvTrackDetail.setText("查看详情");
                // A clean report links to the day's statistics page; otherwise it links to the
                // total page with a /week or /month suffix, as in clockUrl + "#/total/" + timeStr
                // + "/week".
                if (normal) {
                    detailUrl = ConversationActivity.clockUrl + "#/statistics/" + timeStr;
                } else {
                    new ImageLoader.Builder().load(R.drawable.icon_track_fail).into(binding.tvTrackTitleTip).show();
                    binding.tvTrackTitleTip.setVisibility(View.VISIBLE);
                    detailUrl = week ? ConversationActivity.clockUrl + "#/total/" + timeStr + "/week" :
                            ConversationActivity.clockUrl + "#/total/" + timeStr + "/month";
                }
            } else if ("repair".equals(extra.getType())) {
                // Tells the user that an earlier punch state was changed to normal through a
                // correction approval, and links to the approval detail page found by applyId
                // under approvalWorkUrl.
                binding.tvTrackTip.setText("打卡结果");
                binding.tvTrackTitle.setTextColor(Color.parseColor("#000000"));
                binding.tvTrackTitle.setText("你有" + extra.getOriginState() + "通过补卡审批改为正常，请知晓！");
                binding.tvTrackTime.setText(extra.getFillDate());
                binding.tvTrackTime.setVisibility(View.VISIBLE);
                String content = "示例科技上下班考勤规则，打卡时间"+extra.getPunchTime() + " 这次"+extra.getOriginState()+"已改为正常";
                binding.tvTrackContent.setText(content);
                binding.tvTrackContent.setVisibility(View.VISIBLE);
                binding.tvTrackDetail.setText("查看详情");
                detailUrl = ConversationActivity.approvalWorkUrl + "#/fqdetail?applyId=" + extra.getApplyId();
            } else if ("remind".equals(extra.getType())) {
                String content;
                // The title joins punch time and remind time only when getRemindPunchTime is
                // exactly "上班"; any other value, null included, gives the fixed reminder text.
                if ("上班".equals(extra.getRemindPunchTime())) {
                    content = extra.getPunchTime() + extra.getRemindPunchTime();
                    binding.tvTrackTitle.setText(content);
                } else {
                    content = "工作辛苦了，别忘记打卡哦～";
                    binding.tvTrackTitle.setText(content);
                }
                binding.tvTrackTip.setText("打卡提醒");
                // The content variable is reused, so the text chosen above reaches only the title,
                // and the content row always shows this fixed line.
                content = "示例科技股份有限公司";
                binding.tvTrackContent.setText(content);
                binding.tvTrackContent.setVisibility(View.VISIBLE);
                binding.tvTrackTitle.setTextColor(Color.parseColor("#000000"));
                binding.tvTrackLl.setVisibility(View.VISIBLE);
                binding.tvTrackDetail.setText("去打卡");
                previewUrl = ConversationActivity.clockUrl + "#/remindSetting";
                detailUrl = ConversationActivity.clockUrl + "#/home";
            } else if ("exportName".equals(extra.getType())) {
                binding.tvTrackTip.setTextColor(Color.parseColor("#0078EF"));
                binding.tvTrackTip.setText("【出勤统计】");
                binding.tvTrackTitle.setTextColor(Color.parseColor("#333333"));
                binding.tvTrackTitle.setText("您选择的报表已制作完成！");
                binding.tvTrackTime.setText(extra.getJsamExpStartDate() + "-" + extra.getJsamExpEndDate());
                binding.tvTrackTime.setVisibility(View.VISIBLE);
                new ImageLoader.Builder().roundedCorners(4).load(R.drawable.ic_form).into(binding.tvTrackFormTip).show();
                binding.tvTrackFormTip.setVisibility(View.VISIBLE);
                binding.tvTrackSubtextLl.setVisibility(View.VISIBLE);
                binding.tvTrackSubtext.setText(extra.getJsamExpExportName());
                binding.tvTrackSubtext.setTextColor(Color.parseColor("#333333"));
                binding.tvTrackDetail.setText("预览");
                previewUrl = extra.getJsamExpPreviewPath();
                filePath = extra.getJsamExpDownloadPath();
                fileTitle = extra.getJsamExpExportName()+extra.getExportType();
                type = 1;
            }
            // The lambda needs effectively final values, and the locals above are reassigned, so
            // they are copied here.
            String finalUrl = previewUrl;
            int finalType = type;
            String finalFilePath = filePath;
            String finalTitle = fileTitle;
            String finalDetailUrl = detailUrl;
            // The remind button receives previewUrl, which stays empty for fast punches and repair
            // notices.
            binding.tvTrackRemindNo.setOnClickListener(new WorkLogClickListener(4, finalUrl));
            binding.tvTrackDetail.setOnClickListener(view -> {
                // Type 1 passes the preview URL, file path and title with from set to
                // "conversation". Any other type opens detailUrl with the same extras that
                // openMatterUrl uses.
                if(finalType == 1){
                    ARouter.getInstance();
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", finalUrl)
                            .withString("filePath", finalFilePath)
                            .withString("title", finalTitle)
                            .withString("from", "conversation")
                            .navigation();
                }else {
                    ARouter.getInstance();
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                            .withString("url", finalDetailUrl)
                            .withBoolean("needUserInfo", false)
                            .withBoolean("needUserCach", true)
                            .navigation();
                }
            });
        } else {
            // Plain notice card: it uses a fallback avatar when the icon fails to load, a fixed
            // sender name and the formatted creation time.
            binding.llNotice.setVisibility(View.VISIBLE);
            new ImageLoader.Builder().load(data.getToicon()).roundedCorners(10)
                    .error(R.drawable.ic_eldero_notice).into(binding.jmuiAvatarIv).show();
            binding.tvDisplayName.setText("示例科技");
            binding.tvSendtime.setText(TimeUtils.formatDate6(data.getCreateTime()));
            String content = data.getContent();
            String link = data.getLink();
            // Only content holding at least one newline is parsed. Empty or single-line content
            // uses the item's own title, with the content as the body, and keeps the item's stored
            // link.
            if (!StringUtils.isEmpty(content)
                    && content.contains("\n")) {
                //如果有\n，解析这个content
                String[] split = content.split("\\n");
                //取第一行作为title
                String titile = split[0];
                //最后一行可能是[声明](链接)
                String lastLine = split[split.length - 1];
                // Non-greedy lookaround match for the text between square brackets; the loop keeps
                // the last match on the final line, so "[a] [b]" yields "b".
                Pattern p = Pattern.compile("(?<=\\[).+?(?=\\])");
                Matcher m = p.matcher(lastLine);
                String statement = "";
                while (m.find()) {
                    statement = m.group(0);
                }
                // The same is done for parentheses: a match on the last line replaces the stored
                // link, even when no bracket label was found.
                Pattern p1 = Pattern.compile("(?<=\\().+?(?=\\))");
                Matcher m1 = p1.matcher(lastLine);
                while (m1.find()) {
                    link = m1.group(0);
                }
                String tempStartContent;
                // Trace: "Title\nBody\n[Read](a.com)" gives title "Title", label "Read" and link
                // "a.com", and with three lines the body is substring(6, 11) = "Body\n". With a
                // label but only two lines, the body is everything after the title, so it still
                // holds the label line.
                if (StringUtils.isEmpty(statement)) {
                    //正文内容是第1行之后的全部
                    tempStartContent = content.substring(titile.length() + 1);
                    //无声明则默认为"查看详情>>"
                    statement = "查看详情>>";
                } else {
                    //截取出中间部分正文内容
                    tempStartContent = split.length > 2 ?
                            content.substring(titile.length() + 1, content.length() - lastLine.length())
                            : content.substring(titile.length() + 1);
                }
                // Trimming drops leading and trailing newlines, and each "\n\n" pair left in the
                // body is replaced by "\r\n".
                String content1 = tempStartContent.trim().replaceAll("\\n\\n", "\r\n");
                binding.tvNoticeTitle.setText(titile);
                binding.tvNoticeContent.setText(content1);
                binding.tvSeeDetail.setText(statement);
            } else {
                binding.tvNoticeTitle.setText(data.getTitle());
                binding.tvNoticeContent.setText(content);
            }
            // The see-detail text and its divider appear only when a link remains after parsing,
            // and the click listeners are attached only in that case.
            if (StringUtils.isEmpty(link)) {
                //隐藏"查看详情"
                binding.tvSeeDetail.setVisibility(View.GONE);
                binding.detailLine.setVisibility(View.GONE);
            } else {
                //跳转链接
                if (!link.startsWith("http")) {
                    link = "http://" + link;
                }
                //显示"查看详情"
                binding.tvSeeDetail.setVisibility(View.VISIBLE);
                binding.detailLine.setVisibility(View.VISIBLE);
                //查看详情单击事件
                String appLink = data.getAppLink();
                // A non-empty appLink wins over the parsed or stored link, so the prefixing above
                // changes the opened URL only when appLink is empty.
                String url = !StringUtils.isEmpty(appLink) ? appLink : link;
                binding.tvSeeDetail.setOnClickListener(new DetailLinkClickListener(7, url));
                // The card and the body get listeners built with codes 7 and 6 and this holder;
                // the static helpers below give such listeners a way to reach tvSeeDetail.
                binding.llNotice.setOnClickListener(new ViewClickListener(7, this));
                binding.tvNoticeContent.setOnClickListener(new ContentClickListener(6, this));
            }
        }
    }

    //供外部点击监听器调用的入口
    public static void clickSeeDetail(ConversationNoticeHolder holder, View view) {
        // Triggers the same action as tapping tvSeeDetail, including the listener attached in
        // setData.
        holder.performSeeDetailClick(view);
    }

    /**
     * Routes to /chat/InternalMatterActivity with the given URL through openMatterUrl.
     */
    public static void openNoticeUrl(View view, String url) {
        openMatterUrl(url, view);
    }

    private void performSeeDetailClick(View v) {
        binding.tvSeeDetail.performClick();
    }

    /**
     * Ends in the same tvSeeDetail click as clickSeeDetail.
     */
    public static void clickDetailButton(ConversationNoticeHolder holder, View view) {
        holder.performDetailButtonClick(view);
    }

    /**
     * Uses the same route and extras as openNoticeUrl, through openMatterLink.
     */
    public static void openNoticeLink(View view, String url) {
        openMatterLink(url, view);
    }

    private void performDetailButtonClick(View v) {
        binding.tvSeeDetail.performClick();
    }

    /**
     * Shows the send time only when pre's creation time minus cur's is at least 300000 ms. For
     * example, 1,000,000 and 600,000 give 400,000, so it shows, while any cur later than pre gives
     * a negative difference and hides it.
     */
    public void setCreateTime(Conversation pre, Conversation cur) {
        long preTime = pre.getCreateTime();
        long curTime = cur.getCreateTime();
        if (preTime - curTime < 300000L) {
            //时间戳间隔小于5分钟，则不显示时间戳
            binding.tvSendtime.setVisibility(View.GONE);
        } else {
            binding.tvSendtime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the URL in the routed page with needUserInfo false and needUserCach true; navigation()
     * is called without a context argument.
     */
    private static void openMatterUrl(String url,View view) {
        ARouter.getInstance();
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", url)
                .withBoolean("needUserInfo", false)
                .withBoolean("needUserCach",true)
                .navigation();
    }

    /**
     * Builds the same route with the same extras as openMatterUrl.
     */
    private static void openMatterLink(String url,View view) {
        ARouter.getInstance();
        ARouter.getInstance().build("/chat/InternalMatterActivity")
                .withString("url", url)
                .withBoolean("needUserInfo", false)
                .withBoolean("needUserCach",true)
                .navigation();
    }

    /** A tap on the notice opens its detail, as the "see detail" link does. */
    public static void triggerSeeDetail(ConversationNoticeHolder holder, View view) {
        holder.binding.tvSeeDetail.performClick();
    }
}
