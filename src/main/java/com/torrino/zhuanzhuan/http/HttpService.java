package com.torrino.zhuanzhuan.http;

import com.leibown.base.http.Root;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.BannerEntity;
import com.torrino.zhuanzhuan.entity.BarrageEntity;
import com.torrino.zhuanzhuan.entity.ChannelEntity;
import com.torrino.zhuanzhuan.entity.CollectEntity;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.MessageEntity;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.PlaceEntity;
import com.torrino.zhuanzhuan.entity.RecommendEntity;
import com.torrino.zhuanzhuan.entity.SimpleEntity;
import com.torrino.zhuanzhuan.entity.SystemConfigEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.entity.VersionEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;

import i.x.b_2;
import i.x.d_2;
import i.x.j_2;
import i.x.m;
import i.x.o;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Each call returns an Observable of Root wrapping its payload. Several methods share one path and
 * differ only in which tags they carry: video/get_list, comic/get_list, topic/get_list,
 * banner/get_list, user/sendques and user/sochang (collect and myCollect). Choosing an overload
 * therefore chooses which of those tags appear. Many tags differ from their Java parameter names.
 * For example, sendMoviesComment tags movie_id as top_id, the same tag sendDiscussCommentReply
 * uses for topic_id, and getMore tags genre as tj_id. Search by tag, not by parameter name.
 */
public interface HttpService {

    @m("video/system")
    Observable<Root<SystemConfigEntity>> getSystemConfig();

    /**
     * The path is banner/index, but the payload is ADConfigEntity, not BannerEntity.
     */
    @m("banner/index")
    Observable<Root<ADConfigEntity>> getAdConfig();

    @m("video/index")
    Observable<Root<List<RecommendEntity>>> getHomeIndex();

    @m("video/jingxuan")
    Observable<Root<List<VideoEntity>>> getHomeJingxuan();

    @m("comic/index")
    Observable<Root<List<RecommendEntity>>> getComicsHomeIndex();

    /**
     * datetime is an int tag, not a date string. getComicsPlan below uses the same three tags and
     * types under comic/, so keep the two in step.
     */
    @m("video/scheduling")
    @d_2
    Observable<Root<ListRoot<VideoEntity>>> getMoviesPlan(@b_2(
            "page") int page, @b_2(
            "limit") int limit, @b_2(
            "datetime") int datetime);

    @m("comic/scheduling")
    @d_2
    Observable<Root<ListRoot<ComicsEntity>>> getComicsPlan(@b_2(
            "page") int page, @b_2(
            "limit") int limit, @b_2(
            "datetime") int datetime);

    /**
     * This path uses api/user in lower case, while the two report calls below use api/User. The
     * case differs between these paths.
     */
    @m("api/user/doUserSign")
    Observable<Root<SimpleEntity>> doUserSign();

    /**
     * Root<List> is a raw type, so the element type goes unchecked and callers reading entries
     * must cast. sendMoviesCommentReport below and updateUserHistory do the same.
     */
    @d_2
    @m("api/User/sendUserSheetReport")
    Observable<Root<List>> sendUserSheetReport(@b_2(
            "sheet_id") int sheet_id, @b_2(
            "report_title") String report_title);

    @d_2
    @m("api/User/sendMoviesCommentReport")
    Observable<Root<List>> sendMoviesCommentReport(@b_2(
            "comment_id") int comment_id, @b_2(
            "report_title") String report_title);

    @d_2
    @m("api/System/getRegionList")
    Observable<Root<ListRoot<PlaceEntity>>> getRegionList(@b_2("level") int level, @b_2("pid") int pid);

    /**
     * Unlike most paths here, this one starts with '/'. So do updateUser, the diggo calls,
     * relate_comic and the message calls. The call takes a single okhttp3 MultipartBody.Part,
     * whose field name and content are set by the caller when the part is built.
     */
    @j_2
    @m("/upload/uploadapi")
    Observable<Root<String>> uploadPic(@o MultipartBody.Part attach);

    /**
     * 筛选列表
     */
    @d_2
    @m("type/get_list")
    Observable<Root<ListRoot<ChannelEntity>>> getCategoryList(@b_2(
            "type_mid") int type);

    /**
     * 版本验证 接口
     */
    @m("video/applist")
    Observable<Root<List<VersionEntity>>> getVersion();

    /**
     * This is the narrowest video/get_list overload: only page, limit and type_id. The wider
     * overload below adds name, area, class, year and orderby, and tags movie_area and movie_type
     * as vod_area and vod_class.
     */
    @d_2
    @m("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@b_2(
            "page") int page, @b_2(
            "limit") int limit, @b_2(
            "type_id") int type_id);

    /**
     * 影片列表
     *
     * @param page       第几页
     * @param limit      每页多少个
     * @param type_id    对应的分类id
     * @param vod_name   根据名字搜索
     * @param movie_area 根据地区进行搜索
     * @param movie_type 根据类型进行搜索
     * @param vod_year   根据年份搜索
     * @param orderby    排序方式
     */
    @d_2
    @m("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@b_2(
            "page") int page, @b_2(
            "limit") int limit, @b_2(
            "type_id") int type_id,
                                                          @b_2(
                                                                  "vod_name") String vod_name, @b_2(
            "vod_area") String movie_area, @b_2(
            "vod_class") String movie_type, @b_2(
            "vod_year") String vod_year, @b_2(
            "orderby") String orderby);

    /**
     * This overload carries page, limit and orderby only, with no type_id tag, unlike the two
     * above.
     */
    @d_2
    @m("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                          @b_2(
                                                                  "orderby") String orderby);

    /**
     * This is the name-search overload: vod_name plus orderby, again without type_id.
     */
    @d_2
    @m("video/get_list")
    Observable<Root<ListRoot<VideoEntity>>> getMoviesList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                          @b_2(
                                                                  "vod_name") String vod_name, @b_2(
            "orderby") String orderby);

    /**
     * banner 列表
     */
    @d_2
    @m("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList(@b_2(
            "banner_mid") int banner_mid, @b_2(
            "tuijian") int tuijian);

    /**
     * Same path as the two-tag getBannerList above, with an extra int type tag.
     */
    @d_2
    @m("banner/get_list")
    Observable<Root<ListRoot<BannerEntity>>> getBannerList(@b_2(
            "banner_mid") int banner_mid, @b_2(
            "tuijian") int tuijian, @b_2(
            "type") int type);

    /**
     * 详情
     */

    @d_2
    @m("video/get_detail")
    Observable<Root<VideoEntity>> getMoviesDetails(@b_2(
            "vod_id") int movie_id);

    /**
     * 更多好看 关联推荐
     */
    @d_2
    @m("video/getmore")
    Observable<Root<List<VideoEntity>>> getMore(@b_2(
                                                        "page") int page, @b_2(
                                                        "limit") int limit,
                                                @b_2("tj_id") int genre);

    /**
     * source_type is tagged player_id here, while getMoviesPlayersEpisodes tags its player string
     * as player. source_index is tagged ju_id, which is an int here and in the barrage calls but a
     * long in updateUserHistory. vod_id is an int here but a String in the barrage calls and
     * deleteHistory. getHistoryList likewise takes limit as a long, where the other list calls use
     * int.
     */
    @d_2
    @m("video/get_definition")
    Observable<Root<List<MovieSourceEntity>>> getIndex(@b_2(
                                                               "vod_id") int movie_id,
                                                       @b_2(
                                                               "player_id") String source_type,
                                                       @b_2(
                                                               "ju_id") int source_index);


    /**
     * This path starts with '/' and uses camelCase updateUser. It returns a raw Root with no
     * payload type.
     */
    @m("/user/updateUser")
    @d_2
    Observable<Root> updateUser(@b_2(
                                        "user_name") String user_name, @b_2(
                                        "user_avatar") String user_avatar);

    /**
     * 分集播放地址
     */

    @m("video/get_player")
    @d_2
    Observable<Root<ListRoot<EpisodesEntity>>> getMoviesPlayersEpisodes(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                                        @b_2(
                                                                                "vod_id") int vod_id,
                                                                        @b_2(
                                                                                "player") String player);

    /**
     * 余集评论
     */


    @d_2
    @m("video/commentlist")
    Observable<Root<List<CommentEntity>>> getCommentList(@b_2(
            "page") int page,
                                                         @b_2(
                                                                 "limit") int limit,
                                                         @b_2(
                                                                 "vod_id") int movie_id,
                                                         @b_2(
                                                                 "sort") String sort);

    /**
     * 发余集评论
     *
     * @param comment_rid     根父回复rid
     * @param comment_pid     父回复pid
     * @param movie_id        影片id
     * @param comment_content 回复内容
     */
    @m("video/comment")
    @d_2
    Observable<Root<CommentEntity>> sendMoviesComment(@b_2(
            "comment_rid") int comment_rid, @b_2(
            "comment_pid") int comment_pid, @b_2(
            "top_id") int movie_id,
                                                      @b_2(
                                                              "comment_content") String comment_content);

    /**
     * 余集评论点赞
     */
    @m("/video/diggo")
    @d_2
    Observable<Root<CommentEntity>> setCommentZan(@b_2(
            "id") int comment_id);

    /**
     * 专题评论点赞
     */
    @m("/topic/comment_diggo")
    @d_2
    Observable<Root<CommentEntity>> setDynamicCommentZan(@b_2(
            "id") int comment_id);

    /**
     * 收藏以及取消收藏
     */
    @m("user/sochang")
    @d_2
    Observable<Root<SimpleEntity>> collect(@b_2(
            "id") String id, @b_2(
            "ac") String aid, @b_2(
            "mid") int mid,
                                           @b_2(
                                                   "type") int type);

    /**
     * 获取收藏 历史 接口
     */
    @m("user/sochang")
    @d_2
    Observable<Root<ListRoot<CollectEntity>>> myCollect(@b_2(
            "mid") int mid, @b_2(
            "type") int type, @b_2(
            "page") int page, @b_2(
            "limit") int limit);

    /**
     * 删除收藏
     */

    @m("user/del_sochang")
    @d_2
    Observable<Root<SimpleEntity>> deleteCollect(@b_2(
            "ids") String ids,
                                                 @b_2(
                                                         "mid") int mid, @b_2(
            "type") int type);

    /**
     * 登录接口
     */
    @m("user/login")
    @d_2
    Observable<Root<UserInfoEntity>> login(@b_2(
                                                   "user_name") String username,
                                           @b_2("user_pwd") String password);

    /**
     * 注册接口
     */
    @m("user/register")
    @d_2
    Observable<Root<String>> register(@b_2("to") String to, @b_2("code") String code, @b_2("ac") String ac,
                                      @b_2("user_pwd") String userPwd);

    /**
     * 找回密码
     *
     * @param code     验证码
     * @param user_pwd 密码
     */
    @m("user/findpass")
    @d_2
    Observable<Root<String>> findpass(@b_2("to") String to, @b_2("code") String code, @b_2("ac") String ac,
                                      @b_2("user_pwd") String user_pwd);

    /**
     * 发送验证码
     */
    @m("user/sendmsg")
    @d_2
    Observable<Root<String>> sendmsg(@b_2("to") String to, @b_2("type") int type,
                                     @b_2("ac") String ac);

    /**
     * 更新用户历史记录
     */
    @m("video/history")
    @d_2
    Observable<Root<List>> updateUserHistory(@b_2(
                                                     "vod_id") int vod_id, @b_2(
                                                     "ju_id") long kay, @b_2(
                                                     "player") String from,
                                             @b_2(
                                                     "end_time") long currentPosition);

    /**
     * 历史记录列表
     */
    @m("video/history_list")
    @d_2
    Observable<Root<ListRoot<CollectEntity>>> getHistoryList(@b_2(
                                                                     "page") int page, @b_2(
                                                                     "limit") long limit);

    /**
     * 删除历史记录
     */
    @m("video/history_del")
    @d_2
    Observable<Root<Integer>> deleteHistory(@b_2(
                                                    "vod_id") String id);

    /**
     * 漫画列表
     */
    @d_2
    @m("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                           @b_2(
                                                                   "type_id") int type_id,
                                                           @b_2(
                                                                   "comic_name") String comic_name, @b_2(
            "comic_area") String comic_area,
                                                           @b_2(
                                                                   "comic_class") String comic_sub, @b_2(
            "comic_year") String comic_zone,
                                                           @b_2(
                                                                   "orderby") String orderby);

    /**
     * This comic/get_list overload carries page, limit and orderby only. The wider overload above
     * tags comic_sub as comic_class and comic_zone as comic_year, so those parameter names do not
     * match their tags.
     */
    @d_2
    @m("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                           @b_2(
                                                                   "orderby") String orderby);

    /**
     * This is the comic name search: comic_name plus orderby, without type_id.
     */
    @d_2
    @m("comic/get_list")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                           @b_2(
                                                                   "comic_name") String comic_name, @b_2(
            "orderby") String orderby);

    /**
     * 获取单个 漫画 详情
     */
    @d_2
    @m("comic/get_detail")
    Observable<Root<ComicsEntity>> getComicsDetails(@b_2(
                                                            "comic_id") int id);

    /**
     * 获取影片关联的漫画列表
     */
    @d_2
    @m("/video/relate_comic")
    Observable<Root<List<ComicsEntity>>> getRelationComics(@b_2(
                                                                   "page") int page, @b_2(
                                                                   "limit") int limit,
                                                           @b_2(
                                                                   "vod_id") int id);

    /**
     * 获取评论列表
     */
    @d_2
    @m("topic/commentlist")
    Observable<Root<List<CommentEntity>>> getDynamicCommentList(@b_2(
                                                                        "page") int page, @b_2(
                                                                        "limit") int limit,
                                                                @b_2(
                                                                        "topic_id") int movie_id);

    /**
     * 获取漫画的章节列表
     */

    @d_2
    @m("comic/get_section")
    Observable<Root<ListRoot<ComicSectionEntity>>> getComicSection(@b_2(
                                                                           "page") int page, @b_2(
                                                                           "limit") int limit,
                                                                   @b_2(
                                                                           "comic_id") int comic_id);

    /**
     * 点赞专题
     */
    @m("/topic/diggo")
    @d_2
    Observable<Root<DynamicEntity>> zanComment(@b_2(
            "id") int topic_id);

    /**
     * @param type_id       cate id
     * @param topic_content 内容
     * @param pic           图片
     */
    @m("topic/send_topic")
    @d_2
    Observable<Root<Object>> submitDiscuss(@b_2(
                                                   "type_id") int type_id, @b_2(
                                                   "topic_content") String topic_content,
                                           @b_2(
                                                   "topic_pic_slide") String pic);

    /**
     * The topic_id tag is fed from a parameter named id.
     */
    @d_2
    @m("topic/get_detail")
    Observable<Root<DynamicEntity>> getDynamicDetails(@b_2(
            "topic_id") int id);

    /**
     * Of the two getTopicList overloads, this one carries an int type_id and the next a String
     * sort. Neither carries both.
     */
    @d_2
    @m("topic/get_list")
    Observable<Root<ListRoot<DynamicEntity>>> getTopicList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                           @b_2(
                                                                   "type_id") int type_id);

    @d_2
    @m("topic/get_list")
    Observable<Root<ListRoot<DynamicEntity>>> getTopicList(@b_2(
            "page") int page, @b_2(
            "limit") int limit,
                                                           @b_2(
                                                                   "sort") String sort);

    /**
     * 获取用户信息
     */
    @m("user/userinfo")
    Observable<Root<UserInfoEntity>> getUserInfo();

    /**
     * 有效期重设
     */
    @m("user/resetvip")
    Observable<Root<Long>> resetVip();

    /**
     * 反馈问题
     *
     * @param s 内容
     */
    @m("user/sendques")
    @d_2
    Observable<Root<String>> reportError(@b_2(
            "content") String s);

    /**
     * Same user/sendques path as the one-tag reportError above, with an added contact tag.
     */
    @m("user/sendques")
    @d_2
    Observable<Root<String>> reportError(@b_2(
            "content") String s, @b_2(
            "contact") String contactDetails);

    /**
     * 获取弹幕
     */
    @d_2
    @m("video/get_barrage")
    Observable<Root<ListRoot<BarrageEntity>>> getBarrageList(@b_2(
            "vod_id") String vod_id
            , @b_2(
            "ju_id") int position, @b_2(
            "ju_time") long time);

    /**
     * 发送弹幕
     */
    @m("video/set_barrage")
    @d_2
    Observable<Root<String>> sendBarrage(@b_2(
                                                 "vod_id") String key, @b_2(
                                                 "ju_id") int position,
                                         @b_2(
                                                 "content") String danmu,
                                         @b_2(
                                                 "ju_time") long time);

    /**
     * 发专题评论
     *
     * @param comment_rid     根父回复rid
     * @param comment_pid     父回复pid
     * @param topic_id        回复的专题id
     * @param comment_content 回复内容
     */
    @m("topic/comment")
    @d_2
    Observable<Root<CommentEntity>> sendDiscussCommentReply(@b_2(
            "comment_rid") int comment_rid, @b_2(
            "comment_pid") int comment_pid, @b_2(
            "top_id") int topic_id,
                                                            @b_2(
                                                                    "comment_content") String comment_content);

    /**
     * This path and readMessage below both start with '/'.
     */
    @d_2
    @m("/message/get_list")
    Observable<Root<ListRoot<MessageEntity>>> getMyMessage(@b_2(
                                                                   "page") int page, @b_2(
                                                                   "limit") int limit);

    /**
     * All ids go in one String under message_ids, and how several ids are joined is left to the
     * caller. deleteCollect's ids and deleteHistory's vod_id are passed the same way, as single
     * Strings.
     */
    @d_2
    @m("/message/readMessage")
    Observable<Root<Object>> setRead(@b_2("message_ids") String ids);
}
