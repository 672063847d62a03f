/*
 * Binds each search hit into a row showing the avatar, the sender > receiver names, the time, and
 * a body laid out by message type. Types 0 and 5 show plain text, type 9 adds a quoted reply read
 * from the bean's extra JSON, and type 10 shows a file card with name, size and type icon.
 * DetailHolder.setData first hides every body section and then reveals the ones the type needs, so
 * a recycled row carries no section from an earlier item. onBindViewHolder then writes the text
 * for types 0, 5 and 9, colouring every literal occurrence of the keyword.
 */
package com.eldero.android.chat.search.detail;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.ConversationModel;
import com.eldero.android.chat.databinding.AdapterSearchDetailBinding;
import com.eldero.android.chat.search.bean.SearchDetailBean;
import com.eldero.android.chat.utils.ContentUtil;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.loader.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDetailAdapter extends BaseRecyclerViewAdapter<SearchDetailBean, AdapterSearchDetailBinding> {

    /**
     * 搜索关键字
     */
    private final String keyword;

    public SearchDetailAdapter(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 格式化文件大小
     * @param size byte
     * @return 根据传入的字节长度，返回合适的文件大小描述
     */
    public static String formatFileSize(long size) {
        // Public entry point for the size text; a negative size gives an empty string.
        return byte2FitMemorySize(size);
    }
    /**
     * byte(字节)根据长度转成B、KB、MB或GB
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(final long byteSize) {
        // Picks the unit by the binary thresholds 1024, 1024² and 1024³ and prints one decimal
        // after adding 0.0005; for example, 1536 bytes gives 1536/1024 = 1.5, then 1.5005, then
        // "1.5KB", and 1023 bytes gives "1023.0B". The default locale is used, so the decimal
        // separator may be a comma.
        if (byteSize < 0) {
            return "";
        } else if (byteSize < 1024) {
            return String.format("%.1fB", (double) byteSize + 0.0005);
        } else if (byteSize < 1048576) {
            return String.format("%.1fKB", (double) byteSize / 1024 + 0.0005);
        } else if (byteSize < 1073741824) {
            return String.format("%.1fMB", (double) byteSize / 1048576 + 0.0005);
        } else {
            return String.format("%.1fGB", (double) byteSize / 1073741824 + 0.0005);
        }
    }
    private void setHighlight(TextView textView, String allString) {

        // Spans are laid over a copy of the text, and each match is coloured #087CEF.
        SpannableStringBuilder styledText = new SpannableStringBuilder(allString);

        // 关键字按字面匹配，不作为正则表达式
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(allString);
        // find() walks non-overlapping matches from left to right; for example, keyword "ab" in
        // "abcab" colours characters 0–2 and 3–5.
        while (m.find()) {
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of a span takes the colour and
            // text inserted at its end does not.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#087CEF")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(styledText);
    }

    @Override
    public AdapterSearchDetailBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return AdapterSearchDetailBinding.inflate(inflater, parent, false);

    }

    @Override
    public BaseHolder<SearchDetailBean, AdapterSearchDetailBinding> getHolder(AdapterSearchDetailBinding binding, int viewType) {
        return new DetailHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseHolder<SearchDetailBean, AdapterSearchDetailBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchDetailBean bean = mInfos.get(holder.getAdapterPosition());

        String msgType = bean.getMsgType();
        // Only these text types get highlighting; the stored content passes through
        // ContentUtil.changeContent first, and the result becomes tvContent's text.
        if ("0".equals(msgType) || "5".equals(msgType) || "9".equals(msgType)) {
            setHighlight(holder.binding.tvContent, ContentUtil.changeContent(bean.getMessageContent(), false));
        }
    }

    public static class DetailHolder extends BaseHolder<SearchDetailBean, AdapterSearchDetailBinding> {


        public DetailHolder(AdapterSearchDetailBinding binding) {
            super(binding);
        }

        private void onContentClick(View v) {
            // Re-issues a tap on the text as a click on the whole row view.
            itemView.performClick();
        }

        @Override
        public void setData(SearchDetailBean bean, int position) {
            // Loads the avatar with 6 rounded corners and falls back to the default avatar on
            // error.
            new ImageLoader.Builder().load(bean.getIcon()).roundedCorners(6).error(R.drawable.ic_default_avatar).into(binding.ivItemAvator).show();

            binding.tvItemName.setText(bean.getFromName() + " > " + bean.getToName());
            String createTime = bean.getCreateTime();
            // The time is parsed only when non-empty; a non-numeric value throws
            // NumberFormatException here.
            if (!StringUtils.isEmpty(createTime)) {
                binding.tvItemTime.setText(TimeUtils.formatDate9(Long.parseLong(createTime)));
            }

            // Every body section is hidden first, and the switch reveals only what this message
            // type needs.
            binding.llContent.setVisibility(View.GONE);
            // 点击内容时转为点击整个条目
            binding.tvContent.setOnClickListener(this::onContentClick);
            binding.rlReply.setVisibility(View.GONE);
            binding.rlFile.setVisibility(View.GONE);

            String msgType = bean.getMsgType();
            switch (msgType) {
                case "0":
                case "5":
                    binding.llContent.setVisibility(View.VISIBLE);
                    // Plain text gets no bubble background and is capped at 75% of the screen
                    // width, for example 810 px on a 1080 px screen.
                    binding.llContent.setBackground(null);

                    binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                    binding.tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.75));
                    break;
                case "9":
                    binding.llContent.setVisibility(View.VISIBLE);
                    binding.rlReply.setVisibility(View.VISIBLE);

                    // The reply card is fixed at 75% of the screen width, with its own background
                    // and 12 dp by 9 dp padding around the text.
                    binding.llContent.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                    binding.llContent.setBackgroundResource(R.drawable.bg_search_forward);
                    binding.tvContent.setEmojiconSize(DensityUtils.dp2px(24));
                    binding.tvContent.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(9));
                    // extra is JSON carrying replyContent and replyName; JSON that fails to parse
                    // ends setData early through the return.
                    if (!StringUtils.isEmpty(bean.getExtra())) {
                        JSONObject obj;
                        try {
                            obj = JSON.parseObject(bean.getExtra());
                        } catch (JSONException e) {
                            obj = null;
                        }
                        if (null == obj) {
                            return;
                        }
                        String content = obj.getString("replyContent");
                        String name = obj.getString("replyName");
                        binding.tvReplyName.setText(name);
                        binding.tvReplyContent.setText(content);
                    }
                    break;
                case "10":
                    binding.rlFile.setVisibility(View.VISIBLE);
                    binding.rlFile.getLayoutParams().width = (int) (ScreenUtils.getScreenWidth() * 0.75);
                    // messageContent is read as a URI whose query carries fileName and fileSize;
                    // null content ends setData early.
                    String content = bean.getMessageContent();
                    if (null == content) {
                        return;
                    }
                    Uri uri = Uri.parse(content);
                    String fileName = uri.getQueryParameter("fileName");
                    String fileSize = uri.getQueryParameter("fileSize");
                    binding.tvFileName.setText(fileName);
                    if (!StringUtils.isEmpty(fileSize)) {
                        try {
                            // A non-numeric fileSize is caught, and the size text is left as it
                            // was.
                            binding.tvFileLength.setText(formatFileSize(Long.parseLong(fileSize)));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // ConversationModel picks the file type icon from fileName.
                    ConversationModel.setFileTypeImg(binding.ivFileType, fileName);
                    break;
            }
        }
    }
}
