{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "daily", "align": 1, "w": 640, "h": 1000, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_l"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Daily gift", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "days", "y": 100, "align": 3, "w": 600, "h": 440, "childs": [
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "0", "x": 10, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 1", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "1", "x": 210, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 2", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_diamond"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "2", "x": 410, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 3", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "3", "x": 10, "y": 230, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 4", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "4", "x": 210, "y": 230, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 5", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_diamond"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "5", "x": 410, "y": 230, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 6", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_coin"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]},
    {"class": "com.velsavan.utils.hud.builders.MGB", "index": "6", "x": 10, "y": 460, "align": 10, "w": 180, "h": 210, "childs": [
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm"},
      {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 7", "fontKey": "font_white", "fontScale": 2},
      {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "y": 10, "align": 1, "drawable": "ic_diamond"},
      {"class": "com.velsavan.utils.hud.builders.LB", "index": "amount", "y": 15, "align": 5, "text": "0", "fontKey": "font_white", "fontScale": 2}
    ]}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "day6", "y": 570, "align": 3, "w": 580, "h": 180, "childs": [
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "frm", "align": 1, "drawable": "daily_frm_big"},
    {"class": "com.velsavan.utils.hud.builders.LB", "y": 12, "align": 3, "text": "Day 7", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.IB", "index": "ic", "align": 1, "drawable": "ic_diamond"},
    {"class": "com.velsavan.utils.hud.builders.LB", "y": 15, "align": 5, "text": "15", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "claim", "x": -130, "y": 820, "align": 3, "bg": "btn", "text": "Claim", "fontKey": "font_white", "fontScale": 2},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "claim_x2", "x": 130, "y": 820, "align": 3, "bg": "btn", "text": "Claim x2", "fontKey": "font_white", "fontScale": 2}
]}
